/*
 * Carries the id of a Spartan program as a string to the client, where handle resolves it with
 * SpartanProgram.byId and stores it as the client's program.
 */
package com.pelvimex.mjolnir_armor.network;

import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AugmentationSyncPacket {
    private final String program;

    public AugmentationSyncPacket(String program) {
        this.program = program;
    }

    public static void encode(AugmentationSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.program);
    }

    public static AugmentationSyncPacket decode(FriendlyByteBuf buf) {
        return new AugmentationSyncPacket(buf.m_130136_(8));
    }

    public static void handle(AugmentationSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // byId returns null for an id that no program matches, and that null is passed on as
            // is.
            SpartanAugmentation.setClientProgram(SpartanProgram.byId(msg.program));
        });
        ctx.get().setPacketHandled(true);
    }
}
