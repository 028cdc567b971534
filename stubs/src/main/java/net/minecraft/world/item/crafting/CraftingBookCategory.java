// Stand-in for Minecraft's CraftingBookCategory (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    public String getSerializedName() {
        return name().toLowerCase();
    }
}
