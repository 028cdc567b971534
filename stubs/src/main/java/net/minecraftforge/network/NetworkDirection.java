// Stand-in for Forge's NetworkDirection (host API, not the real one), written from the mod's calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
