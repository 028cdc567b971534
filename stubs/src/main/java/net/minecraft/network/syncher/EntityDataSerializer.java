// Stand-in for Minecraft's EntityDataSerializer (host API, not the real one), written from the mod's calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);
}
