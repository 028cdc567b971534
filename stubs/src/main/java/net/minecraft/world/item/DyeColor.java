// Stand-in for Minecraft's DyeColor (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN,
    GREEN, RED, BLACK;

    public int m_41060_() {
        return ordinal();
    }

    public String m_41065_() {
        return name().toLowerCase();
    }
}
