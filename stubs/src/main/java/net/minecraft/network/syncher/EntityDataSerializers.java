// Stand-in for Minecraft's EntityDataSerializers (host API, not the real one), written from the mod's calls.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /** Ints. */
    public static final EntityDataSerializer<Integer> f_135028_ = value -> value;

    private EntityDataSerializers() {}
}
