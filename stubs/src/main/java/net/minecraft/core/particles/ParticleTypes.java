// Stand-in for Minecraft's ParticleTypes (host API, not the real one): the particles the mod
// sends, each named by its field.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("f_123798_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("f_123809_");

    private ParticleTypes() {}
}
