// Stand-in for Minecraft's MapColor (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.material;

public record MapColor(int id) {
    public static final MapColor NONE = new MapColor(0);
    /** Stone. */
    public static final MapColor f_283947_ = new MapColor(11);
    /** Metal. */
    public static final MapColor f_283906_ = new MapColor(6);
    /** Deepslate. */
    public static final MapColor f_283875_ = new MapColor(59);
}
