/*
 * tick plays HELMET_ON on the call where the visor turns on. While the visor is on and
 * CLIENT_SHIELD_VALUE is at or below zero, it repeats SHIELD_WARNING on a countdown kept in static
 * fields.
 */
package com.pelvimex.mjolnir_armor.client;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.ModSounds;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

//Client audio cues for the helmet: an online chime and a throttled shield warning.
public final class HelmetSounds {

    private static final int WARNING_PERIOD = 20;

    private static boolean wasVisorOn;
    private static int warningTimer;

    private HelmetSounds() {}

    public static void tick(LocalPlayer player) {
        boolean visorOn = ArmorUtils.isVisorOnline(player);
        if (visorOn && !wasVisorOn) {
            play(ModSounds.HELMET_ON.get(), 0.7f);
        }
        // This is stored after the check, so only an off-to-on change plays the chime.
        wasVisorOn = visorOn;

        if (visorOn && MjolnirArmor.CLIENT_SHIELD_VALUE <= 0.0f) {
            // The timer starts at 0, so the first warning is immediate. Resetting it to 20 makes
            // the warning fire again on every 21st call.
            if (warningTimer-- <= 0) {
                play(ModSounds.SHIELD_WARNING.get(), 0.5f);
                warningTimer = WARNING_PERIOD;
            }
        } else {
            warningTimer = 0;
        }
    }

    private static void play(SoundEvent sound, float volume) {
        Minecraft.m_91087_().m_91106_()
                .m_120367_(SimpleSoundInstance.m_119755_(sound, 1.0f, volume));
    }
}
