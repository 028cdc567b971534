// Stand-in for Minecraft's ClientGamePacketListener (host API, not the real one), written from the mod's calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
}
