package com.pelvimex.mjolnir_armor.util;

import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side bookkeeping for the grapple hook.
 *
 * <p>Only a player wearing the full green Mjolnir set with the armor active
 * ({@link ArmorUtils#isMjolnirArmorActive}) can throw the hook. After a grapple the
 * player has to wait {@link #COOLDOWN_TICKS} before throwing again.
 */
public final class Grappleshot {
    /** Hook range in blocks. */
    public static final double RANGE = 40;

    /** Throw speed, blocks per tick. */
    public static final double HOOK_SPEED = 3;

    /** Ticks after a grapple before it can be cast again (~3s). */
    public static final int COOLDOWN_TICKS = 60;

    /** Ticks a latched hook may pull (~3s). */
    public static final int MAX_LATCH_TICKS = 60;

    /**
     * One hook per player UUID; throwing a new hook replaces the entry.
     */
    private static final Map<UUID, GrappleHookEntity> ACTIVE = new HashMap<>();

    /** {@code player.getPersistentData()} key holding the {@code gameTime} after which the next grapple may be cast. */
    private static final String READY_AT = "mjolnir_armor.grapple_ready";

    private Grappleshot() {
    }

    /** Whether {@code player} wears the full green set with the armor active — the only outfit that can throw the hook. */
    public static boolean canUse(Player player) {
        return ArmorUtils.fullSetOf(player) == ArmorUtils.MjolnirSet.GREEN && ArmorUtils.isMjolnirArmorActive(player);
    }

    /** Throw the hook, or — if one is already out — let go of it. */
    public static void toggle(ServerPlayer player) {
        GrappleHookEntity existing = ACTIVE.get(player.m_20148_());
        // A removed hook still in the map counts as absent, so a new one can be thrown.
        if (existing != null && !existing.m_213877_()) {
            existing.release();
            return;
        }

        // Letting go is handled above these checks, so a player can still release the hook after
        // losing the armor.
        if (!canUse(player) || player.m_5833_() || player.m_20159_()) return;

        // Still on cooldown from a previous grapple.
        if (player.m_9236_().m_46467_() < player.getPersistentData().m_128454_(READY_AT)) return;

        // Cast from the player's wrist along the look direction.
        GrappleHookEntity hook = new GrappleHookEntity(player, wrist(player),
                player.m_20154_().m_82490_(HOOK_SPEED));

        player.m_9236_().m_7967_(hook);
        // Registered after spawning; onHookRemoved takes it out again.
        ACTIVE.put(player.m_20148_(), hook);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20188_(), player.m_20189_(),
                SoundEvents.f_11847_, SoundSource.PLAYERS, 0.8f, 1.6f);
    }

    /** Release the player's hook if one is out. */
    public static void release(ServerPlayer player) {
        GrappleHookEntity hook = ACTIVE.get(player.m_20148_());
        if (hook != null && !hook.m_213877_()) hook.release();
    }

    /** Start the post-grapple cooldown. */
    public static void startCooldown(Player player) {
        // For example, a cooldown started at game time 1000 stores 1060, and toggle refuses to
        // cast while the time is below that.
        player.getPersistentData().m_128356_(READY_AT, player.m_9236_().m_46467_() + COOLDOWN_TICKS);
    }

    public static void onHookRemoved(Player player, GrappleHookEntity hook) {
        // The two-argument remove drops the entry only if it still maps to this hook, so removing
        // an old hook doesn't forget a newer one.
        ACTIVE.remove(player.m_20148_(), hook);
        // Clear the fall distance built up while grappling.
        player.f_19789_ = 0;
    }

    /** The point at the player's left wrist, which is where the hook leaves from. */
    public static Vec3 wrist(Player player) {
        // Scaled with the player (Pehkui) so the hook still leaves from the wrist.
        double size = player.m_20206_() / 1.8;

        // (cos(yaw), 0, sin(yaw)) points to the player's left.
        double yaw = Math.toRadians(player.m_146908_());
        Vec3 left = new Vec3(Math.cos(yaw), 0.0, Math.sin(yaw));

        // With size 1 the offsets are 0.35 sideways, 0.3 down and 0.4 forward. Size 1.5, from a
        // value of 2.7, gives 0.525, 0.45 and 0.6.
        return player.m_146892_()
                .m_82549_(left.m_82490_(0.35 * size))
                .m_82520_(0.0, -0.3 * size, 0.0)
                .m_82549_(player.m_20154_().m_82490_(0.4 * size));
    }
}
