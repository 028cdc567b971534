// Stand-in for Minecraft's Rarity (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
