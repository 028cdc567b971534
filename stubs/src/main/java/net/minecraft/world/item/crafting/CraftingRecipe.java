// Stand-in for Minecraft's CraftingRecipe (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    CraftingBookCategory category();
}
