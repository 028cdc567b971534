package com.pelvimex.mjolnir_armor.util;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem2;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItemLocke;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem2;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItemLocke;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import virtuoel.pehkui.api.ScaleRegistries;
import virtuoel.pehkui.api.ScaleType;

/**
 * Shared helpers for the Mjolnir armor family: player scale (Pehkui), set-wide
 * checks and item recognition across the sets.
 */
public class ArmorUtils {
    /**
     * Looked up once when the class loads and may be null. Every use below then falls back: scale
     * 1.0, or no change.
     */
    private static final ScaleType BASE_SCALE = ScaleRegistries.getEntry(ScaleRegistries.SCALE_TYPES, new ResourceLocation("pehkui", "base"));

    public static final float MJOLNIR_SCALE = 1.5f;

    /** Allowed deviation when comparing a player's scale. */
    private static final float SCALE_TOLERANCE = 0.05f;

    /** The Mjolnir family, told apart by set rather than by exact item. */
    public enum MjolnirSet {
        GREEN,
        SPARTAN_IV,
        LOCKE
    }

    /** Chest, legs and feet — the body pieces checked besides the helmet. */
    private static final EquipmentSlot[] BODY_SLOTS =
            { EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };

    /**
     * The set a Mjolnir piece or helmet belongs to, or {@code null} if it isn't one.
     * The more specific item classes are checked first.
     */
    public static MjolnirSet setOf(ItemStack stack) {
        Item item = stack.m_41720_();
        if (item instanceof MjolnirArmorItemLocke
                || item instanceof MjolnirHelmetItemLocke) return MjolnirSet.LOCKE;

        if (item instanceof MjolnirArmorItem2
                || item instanceof MjolnirHelmetItem2) return MjolnirSet.SPARTAN_IV;

        if (item instanceof MjolnirArmorItem
                || item instanceof MjolnirHelmetItem) return MjolnirSet.GREEN;

        return null;
    }

    /** Same set on every armor slot. */
    public static boolean isWearingFullMjolnirArmor(Player player) {
        return fullSetOf(player) != null;
    }

    /**
     * The set {@code player} wears in full (helmet and all body pieces of the same
     * set), or {@code null}. Compare {@link #isWearingMjolnirSuit}, which accepts
     * mixed sets.
     */
    public static MjolnirSet fullSetOf(Player player) {
        if (!isWearingMjolnirHelmet(player)) return null;

        // The helmet decides the set that every body piece has to match.
        MjolnirSet set = setOf(player.m_6844_(EquipmentSlot.HEAD));

        for (EquipmentSlot slot : BODY_SLOTS) {
            ItemStack stack = player.m_6844_(slot);
            // The class check comes first because setOf also returns a set for helmets, so a
            // helmet in a body slot would otherwise match.
            if (!(stack.m_41720_() instanceof MjolnirArmorItem) || setOf(stack) != set) return null;
        }

        return set;
    }

    /** A Mjolnir helmet and Mjolnir body pieces worn, of any sets. */
    public static boolean isWearingMjolnirSuit(Player player) {
        if (!isWearingMjolnirHelmet(player)) return false;

        for (EquipmentSlot slot : BODY_SLOTS) {
            if (!(player.m_6844_(slot).m_41720_() instanceof MjolnirArmorItem)) return false;
        }

        return true;
    }

    /**
     * The full Mjolnir set is worn; the green set additionally requires an augmentation
     * that can wear the Mark VI.
     */
    public static boolean isMjolnirArmorActive(Player player) {
        MjolnirSet set = fullSetOf(player);
        // Spartan-IV and Locke need only the full set. Only GREEN also checks the augmentation.
        return set != null && (set != MjolnirSet.GREEN || SpartanAugmentation.canWearMarkVI(player));
    }

    /** Armor active and the helmet not broken. */
    public static boolean isVisorOnline(Player player) {
        // The broken check looks only at the head stack; body pieces don't affect it.
        return isMjolnirArmorActive(player)
                && !MjolnirHelmetItem.isBroken(player.m_6844_(EquipmentSlot.HEAD));
    }

    /** The player's Pehkui base scale (1.0 if the base scale type isn't available). */
    public static float getScale(Player player) {
        return BASE_SCALE != null ? BASE_SCALE.getScaleData(player).getScale() : 1.0f;
    }

    /** Whether the player's scale is within {@link #SCALE_TOLERANCE} of {@code scale}. */
    public static boolean hasScale(Player player, float scale) {
        // For example, scale 1.5 with tolerance 0.05 accepts 1.45 to 1.55, which absorbs small
        // float differences.
        return Math.abs(getScale(player) - scale) <= SCALE_TOLERANCE;
    }

    /** Whether the player is wearing any Mjolnir helmet; does not require the whole set. */
    public static boolean isWearingMjolnirHelmet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof MjolnirHelmetItem;
    }

    /** Sets the player's base scale. Server-side only. */
    public static void setPlayerScale(ServerPlayer player, float scale) {
        // Without the base scale type this does nothing, and the caller gets no signal.
        if (BASE_SCALE != null) {
            BASE_SCALE.getScaleData(player).setScale(scale);
        }
    }
}
