// Stand-in for Minecraft's Packet (host API, not the real one), written from the mod's calls.
package net.minecraft.network.protocol;

/** A message for a listener of type T on the other side. */
public interface Packet<T> {
    void handle(T listener);
}
