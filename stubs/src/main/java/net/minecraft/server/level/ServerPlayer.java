// Stand-in for Minecraft's ServerPlayer (host API, not the real one), written from the mod's calls.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    /** Moves the player, into that level, and turns him. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            setLevel(level);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        m_5616_(yRot);
        LocalPlayer local = client();
        if (local != null) local.m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        LocalPlayer local = client();
        if (local != null) local.m_6021_(x, y, z);
    }

    /** The client's player, when the client plays this one. */
    private LocalPlayer client() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.getServerPlayer() == this ? mc.f_91074_ : null;
    }

    /** A player's movement comes from his client, not from the server. */
    @Override
    protected void aiStep() {
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }
}
