// Stand-in for Minecraft's integrated server (host API, not the real one): one server level and,
// beside it, the one client with its level, in one JVM; players join both sides and ticks run both.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import virtuoel.pehkui.api.ScaleTypes;

public class IntegratedServer {
    private final ServerLevel level = new ServerLevel();
    private final ClientLevel clientLevel = new ClientLevel();

    /** A new world: the client leaves any earlier one. */
    public IntegratedServer() {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = null;
        mc.f_91080_ = null;
        mc.setServerPlayer(null);
        level.setClient(clientLevel);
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
            local.setUUID(player.m_20148_());
            clientLevel.m_7967_(local);
            mc.f_91074_ = local;
            mc.setServerPlayer(player);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * The player comes back as a new player: the old one is removed (its capabilities go invalid),
     * the new one keeps the UUID and the PlayerPersisted data, and PlayerEvent.Clone is posted.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(level, old.getName());
        player.setUUID(old.m_20148_());
        player.setPermissionLevel(old.getPermissionLevel());
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, old.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).copy());
        old.m_142687_(Entity.RemovalReason.KILLED);
        level.removeEntity(old);
        level.m_7967_(player);
        if (Minecraft.m_91087_().getServerPlayer() == old) Minecraft.m_91087_().setServerPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        return player;
    }

    /** Where a player's typed commands run: feedback to output, operator broadcasts to broadcast. */
    public CommandSourceStack commandSource(ServerPlayer player, Consumer<Component> output, Consumer<Component> broadcast) {
        return new CommandSourceStack(player, level, player.m_20182_(), player.getPermissionLevel(), output, broadcast);
    }

    /** One tick: the server level, then the client (ClientTickEvent START, its level, END). */
    public void tick() {
        level.tick();
        showEntities();
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        ServerPlayer player = Minecraft.m_91087_().getServerPlayer();
        if (client != null && player != null) {
            // The server's armor slots are shown to the client.
            for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                ItemStack worn = player.m_6844_(slot);
                ItemStack shown = client.m_6844_(slot);
                if (!ItemStack.isSameItemSameTags(worn, shown) || worn.getCount() != shown.getCount()) client.m_8061_(slot, worn.m_41777_());
            }
            // So is the player's scale, as Pehkui syncs it.
            ScaleTypes.BASE.getScaleData(client).setScale(ScaleTypes.BASE.getScaleData(player).getScale());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        clientLevel.tick();
        clientLevel.setGameTime(level.m_46467_());
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        ServerPlayer served = Minecraft.m_91087_().getServerPlayer();
        if (local != null && served != null) {
            // The client's movement is applied to its player on the server.
            served.m_146884_(local.m_20182_());
            served.m_146922_(local.m_146908_());
            served.m_146926_(local.m_146909_());
            served.m_20256_(local.m_20184_());
            served.f_19789_ = local.f_19789_;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * The client is shown the server's entities (players aside, which the client has its own of):
     * new ones appear with the same id, position, motion and synced data follow, removed ones go.
     */
    private void showEntities() {
        Map<Integer, Entity> onServer = new HashMap<>();
        for (Entity e : level.getAllEntities()) if (!(e instanceof Player)) onServer.put(e.m_19879_(), e);
        for (Entity shown : clientLevel.getAllEntities()) {
            if (shown instanceof Player || onServer.containsKey(shown.m_19879_())) continue;
            shown.m_142036_();
            shown.m_142687_(Entity.RemovalReason.DISCARDED);
            clientLevel.removeEntity(shown);
        }
        for (Entity e : onServer.values()) {
            Entity shown = clientLevel.m_6815_(e.m_19879_());
            if (shown == null) {
                shown = e.m_6095_().m_20615_(clientLevel);
                if (shown == null) continue;
                shown.setId(e.m_19879_());
                shown.setUUID(e.m_20148_());
                clientLevel.m_7967_(shown);
            }
            shown.m_146884_(e.m_20182_());
            shown.m_20256_(e.m_20184_());
            shown.m_146922_(e.m_146908_());
            shown.m_146926_(e.m_146909_());
            shown.getEntityData().copyFrom(e.getEntityData());
            if (e instanceof Projectile p && shown instanceof Projectile q) q.setOwnerIds(p.getOwnerUUID(), p.getOwnerId());
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
