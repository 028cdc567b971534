package com.pelvimex.mjolnir_armor;

import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A complete MJOLNIR set makes the wearer ignore indirect damage and magic damage, and cancels
 * fall damage. Guns from other mods are let through only where the config allows them
 * (see {@code allowedGunMod}); each mod is controlled separately.
 */
@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public class ArmorEffectsHandler {

    /**
     * Both handlers use the same blocks() check, so the attack and hurt stages always agree;
     * change the rule there, not in either handler.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player && blocks(player, event.getSource())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Reset the invulnerability timer so a blocked hit leaves no damage cooldown behind.
        if (event.getEntity() instanceof Player player && blocks(player, event.getSource())) {
            event.setCanceled(true);
            player.f_19802_ = 0;
        }
    }

    /**
     * Direct non-magic damage is never blocked here. Indirect damage from a gun mod whose option
     * is on also passes.
     */
    private static boolean blocks(Player player, DamageSource source) {
        if (!ArmorUtils.isMjolnirArmorActive(player)) return false;
        // Indirect damage (dealt through something other than the attacker: arrows, fireballs,
        // thrown things) is ignored unless it comes from a gun mod the config lets through.
        if (source.m_269014_()) {
            return !allowedGunMod(source);
        }
        // Exact, case-sensitive comparison with "magic". A differently named magic-like source is
        // not blocked.
        return source.m_19385_().equals("magic");
    }

    /** True if the damage comes from a gun mod whose option is enabled. */
    private static boolean allowedGunMod(DamageSource source) {
        // Each flag is checked before its namespace lookup. With both options false, every
        // indirect hit on a full set is blocked.
        return (MjolnirConfig.TACZ_DAMAGE.get() && fromMod(source, "tacz"))
                || (MjolnirConfig.SUPERB_WARFARE_DAMAGE.get() && fromMod(source, "superbwarfare"));
    }

    /** Matches the damage type's namespace, or else the namespace of the direct entity's type. */
    private static boolean fromMod(DamageSource source, String modId) {
        // An empty lookup counts as no match and falls through to the entity check.
        if (source.m_269150_().m_203543_()
                .map(key -> modId.equals(key.m_135782_().m_135827_())).orElse(false)) {
            return true;
        }
        Entity direct = source.m_7640_();
        // A source with no direct entity can match only through its damage type.
        if (direct == null) return false;
        ResourceLocation type = EntityType.m_20613_(direct.m_6095_());
        return type != null && modId.equals(type.m_135827_());
    }

    /** With a complete MJOLNIR set fall damage is cancelled. */
    @SubscribeEvent
    public static void onFallDamage(LivingFallEvent event) {
        // Applies to every fall, whatever the height. No config option controls it.
        if (event.getEntity() instanceof Player player && ArmorUtils.isMjolnirArmorActive(player)) {
            event.setCanceled(true);
        }
    }
}
