// Stand-in for Minecraft's SimpleParticleType (host API, not the real one), written from the mod's calls.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
