// Stand-in for Minecraft's Mirror (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK
}
