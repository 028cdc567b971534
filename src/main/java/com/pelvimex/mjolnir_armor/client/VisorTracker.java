package com.pelvimex.mjolnir_armor.client;

import com.pelvimex.mjolnir_armor.compabilities.DotfIntegration;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

//Client-side check for the green helmet's visor tracker: flood forms within
//range glow while the local player's full green set has the visor online.
public final class VisorTracker {

    private static final double RANGE = 24.0;

    private VisorTracker() {}

    public static boolean shouldGlow(Entity entity) {
        // isFloodForm is only called once the integration reports it is loaded.
        if (!DotfIntegration.isLoaded() || !DotfIntegration.isFloodForm(entity)) return false;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return false;
        // Compared with RANGE * RANGE = 576, inclusive. Nothing glows while there is no local
        // player.
        return ArmorUtils.fullSetOf(player) == ArmorUtils.MjolnirSet.GREEN
                && ArmorUtils.isVisorOnline(player)
                && entity.m_20280_(player) <= RANGE * RANGE;
    }
}
