// Stand-in for Minecraft's SoundType (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    /** Deepslate. */
    public static final SoundType f_154677_ = new SoundType("deepslate");
}
