// Stand-in for Minecraft's integrated server (host API, not the real one): one server level and,
// beside it, the one client with its level, in one JVM; players join both sides and ticks run both.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class IntegratedServer {
    private final ServerLevel level = new ServerLevel();
    private final ClientLevel clientLevel = new ClientLevel();

    public IntegratedServer() {
        Minecraft.m_91087_().f_91073_ = clientLevel;
    }

    public ServerLevel level() {
        return level;
    }

    public ClientLevel clientLevel() {
        return clientLevel;
    }

    /** A player joins the server, with the permission level; the client plays the first to join. */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.setPermissionLevel(permissionLevel);
        level.m_7967_(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            LocalPlayer local = new LocalPlayer(clientLevel, name);
            local.setId(player.m_19879_());
            clientLevel.m_7967_(local);
            mc.f_91074_ = local;
            mc.setServerPlayer(player);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** One tick: the server level, then the client (ClientTickEvent START, its level, END). */
    public void tick() {
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        clientLevel.tick();
        clientLevel.setGameTime(level.m_46467_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
