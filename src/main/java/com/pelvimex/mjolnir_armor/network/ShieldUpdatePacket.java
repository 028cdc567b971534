/*
 * Sends a single float shield value that handle writes into MjolnirArmor.CLIENT_SHIELD_VALUE;
 * encode and decode write and read exactly one float in the same order.
 */
package com.pelvimex.mjolnir_armor.network;

import com.pelvimex.mjolnir_armor.MjolnirArmor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ShieldUpdatePacket {
    private final float shieldValue;

    public ShieldUpdatePacket(float shieldValue) {
        this.shieldValue = shieldValue;
    }

    public static void encode(ShieldUpdatePacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.shieldValue);
    }

    public static ShieldUpdatePacket decode(FriendlyByteBuf buf) {
        return new ShieldUpdatePacket(buf.readFloat());
    }

    public static void handle(ShieldUpdatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the write to the main thread instead of the network thread that
        // decodes the packet.
        ctx.get().enqueueWork(() -> {
            MjolnirArmor.CLIENT_SHIELD_VALUE = msg.shieldValue;
        });
        ctx.get().setPacketHandled(true);
    }
}
