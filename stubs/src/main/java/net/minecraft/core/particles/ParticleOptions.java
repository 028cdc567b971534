// Stand-in for Minecraft's ParticleOptions (host API, not the real one), written from the mod's calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
