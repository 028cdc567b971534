/*
 * Client-to-server message carrying one boolean. On the server's main thread it routes to
 * Grappleshot, where true calls release and false calls toggle.
 */
package com.pelvimex.mjolnir_armor.network;

import com.pelvimex.mjolnir_armor.util.Grappleshot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by GrappleClient: false throws the hook (or lets an out hook go), true lets go of it.
 */
public class GrapplePacket {
    private final boolean release;

    public GrapplePacket(boolean release) {
        this.release = release;
    }

    public static void encode(GrapplePacket msg, FriendlyByteBuf buf) {
        // encode and decode must read and write the same single boolean in the same order.
        buf.writeBoolean(msg.release);
    }

    public static GrapplePacket decode(FriendlyByteBuf buf) {
        return new GrapplePacket(buf.readBoolean());
    }

    public static void handle(GrapplePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the body onto the main server thread, so Grappleshot touches the
        // player and level there and not on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (msg.release) {
                Grappleshot.release(player);
            } else {
                Grappleshot.toggle(player);
            }
        });
        // This is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
