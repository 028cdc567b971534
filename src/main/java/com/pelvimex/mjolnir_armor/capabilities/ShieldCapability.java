/*
 * Keeps a shield pool that is clamped to 0..100, taking damage through damageShield and refilling
 * through tick. Both methods time themselves with wall-clock milliseconds, not game ticks, and the
 * recharge wait is measured from lastDamageTime, which only damageShield sets. The shield only
 * refills while tick is being called. Sounds play at the player, with the volume chosen by whether
 * the shield just emptied.
 */
package com.pelvimex.mjolnir_armor.capabilities;

import com.pelvimex.mjolnir_armor.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class ShieldCapability {
    private static final float MAX_SHIELD = 100f;
    private float shieldHealth = MAX_SHIELD;

    /**
     * This starts at zero, so a new shield may recharge at once.
     */
    private long lastDamageTime = 0;
    private static final long SHIELD_RECHARGE_DELAY = 200;
    private long lastRechargeTime = 0;
    private static final long RECHARGE_WAIT_MS = 60_000;

    private boolean recharging = false;

    public float getShieldHealth() { return shieldHealth; }
    public void setShieldHealth(float amount) {
        shieldHealth = Math.max(0, Math.min(amount, MAX_SHIELD));
    }

    public void damageShield(Player player, float damage) {
        // A hit on an empty shield changes nothing, so it neither plays a sound nor restarts the
        // 60-second wait.
        if (shieldHealth > 0) {
            shieldHealth = Math.max(0, shieldHealth - damage);
            lastDamageTime = System.currentTimeMillis();
            recharging = false;
            play(player, shieldHealth <= 0 ? ModSounds.SHIELD_DOWN.get() : ModSounds.SHIELD_HIT.get(),
                    shieldHealth <= 0 ? 1f : 0.7f);
        }
    }

    /** Plays at the player's position so every client in earshot hears the shield. */
    private static void play(Player player, SoundEvent sound, float volume) {
        player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, volume, 1f);
    }

    public void tick(Player player) {
        long currentTime = System.currentTimeMillis();
        // Example: a hit takes the shield to 40 at time T. From T+60000 ms, each tick that comes
        // at least 200 ms after the last step adds 10, so the shield reaches 100 after six steps,
        // about one second later.
        if (shieldHealth < MAX_SHIELD &&
                currentTime - lastDamageTime >= RECHARGE_WAIT_MS &&
                currentTime - lastRechargeTime >= SHIELD_RECHARGE_DELAY) {
            // The sound plays once per refill run, because a hit clears the flag so the next run
            // plays it again.
            if (!recharging) {
                recharging = true;
                play(player, ModSounds.SHIELD_RECHARGE.get(), 0.8f);
            }
            shieldHealth = Math.min(shieldHealth + (MAX_SHIELD / 10), MAX_SHIELD);
            lastRechargeTime = currentTime;
            if (shieldHealth >= MAX_SHIELD) {
                recharging = false;
            }
        }
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128350_("shield", shieldHealth);
    }

    public void loadNBTData(CompoundTag nbt) {
        shieldHealth = nbt.m_128457_("shield");
    }
}
