// Stand-in for Minecraft's Abilities (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: breaks and builds at once. */
    public boolean f_35937_;
    public boolean invulnerable;
}
