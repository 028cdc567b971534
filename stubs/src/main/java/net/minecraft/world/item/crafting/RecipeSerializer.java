// Stand-in for Minecraft's RecipeSerializer (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** Reads a recipe file whose type names this serializer. */
    T fromJson(ResourceLocation id, JsonObject json);
}
