package com.pelvimex.mjolnir_armor.client;

import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlock;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.StationVariant;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

/**
 * The arm pose a player holds while standing on a busy assembly station: both
 * arms swung out sideways by the station variant's arm angle, blended in and
 * out over time.
 */
public final class AssemblyPose {
    private AssemblyPose() {}

    private static final float BLEND_SECONDS = 0.5f;

    /** 0 = no pose, 1 = full. Smooths entering and leaving the station. */
    private static final Map<Player, Float> progress = new WeakHashMap<>();

    /** The variant being held out, so it is still there while the pose
     *  blends away after the player steps off. */
    private static final Map<Player, StationVariant> lastVariant = new WeakHashMap<>();

    /**
     * Pose the two arm parts of an assembly-busy player's model.
     */
    public static void apply(Player player, ModelPart right, ModelPart left) {
        StationVariant variant = busyStationVariant(player);
        float target = variant != null ? 1f : 0f;

        float current = progress.getOrDefault(player, 0f);
        if (current != target) {
            // Time-based, not per-frame, so the blend is the same on every machine.
            float step = Minecraft.m_91087_().m_91297_() / 20f / BLEND_SECONDS;
            current = Mth.m_14036_(current + (target > current ? step : -step), 0f, 1f);
            progress.put(player, current);
        }
        // Fully blended out, the arms keep the pose the model already gave them.
        if (current <= 0f) return;

        // Smoothstep ease of the linear progress.
        float blend = current * current * (3f - 2f * current);
        float angle = (float) Math.toRadians(
                (variant != null ? variant : lastVariant.getOrDefault(player, StationVariant.SMALL))
                        .armAngleDegrees);
        if (variant != null) lastVariant.put(player, variant);

        // Blends from the model's own rotation toward the target. The right arm goes to +angle and
        // the left to -angle, mirroring each other.
        right.f_104205_ = Mth.m_14179_(blend, right.f_104205_, angle);
        right.f_104203_ = Mth.m_14179_(blend, right.f_104203_, 0f);
        right.f_104204_ = Mth.m_14179_(blend, right.f_104204_, 0f);

        left.f_104205_ = Mth.m_14179_(blend, left.f_104205_, -angle);
        left.f_104203_ = Mth.m_14179_(blend, left.f_104203_, 0f);
        left.f_104204_ = Mth.m_14179_(blend, left.f_104204_, 0f);
    }

    public static boolean isLocked(Player player) {
        return isOnBusyStation(player);
    }

    /**
     * The block's own facing, straight from the block state. NaN off a busy station.
     */
    public static float lockedYaw(Player player) {
        if (player.m_9236_().m_7702_(player.m_20183_()) instanceof ArmorAssemblyBlockEntity be
                && be.isBusy()) {
            // Reads the block at the player's own position, like busyStationVariant, so lock and
            // pose agree.
            return be.m_58900_().m_61143_(ArmorAssemblyBlock.FACING).m_122435_();
        }
        return Float.NaN;
    }

    private static boolean isOnBusyStation(Player player) {
        return busyStationVariant(player) != null;
    }

    private static StationVariant busyStationVariant(Player player) {
        // Only the block entity at the player's block position counts. Any other block gives null.
        return player.m_9236_().m_7702_(player.m_20183_())
                instanceof ArmorAssemblyBlockEntity be && be.isBusy()
                ? ArmorAssemblyBlockEntity.variantOf(be.m_58900_())
                : null;
    }
}
