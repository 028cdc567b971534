// Stand-in for Minecraft's SimpleCraftingRecipeSerializer (host API, not the real one), written
// from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** Reads only the recipe's category; everything else is the recipe's code. */
public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T fromJson(ResourceLocation id, JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        CraftingBookCategory category = CraftingBookCategory.MISC;
        for (CraftingBookCategory c : CraftingBookCategory.values()) {
            if (c.getSerializedName().equals(name)) category = c;
        }
        return constructor.create(id, category);
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(ResourceLocation id, CraftingBookCategory category);
    }
}
