package com.pelvimex.mjolnir_armor.compabilities;

import com.pelvimex.mjolnir_armor.capabilities.ShieldProvider;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Interactions between the Mjolnir armor and the Dungeons of the Flood mod. All DotF content is
 * resolved through registries and string ids, so no compile-time reference to DotF classes exists.
 */
@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public final class DotfIntegration {

    public static final String DOTF = "dotf";

    /** Flood forms that try to infect by mounting the player. */
    private static final Set<ResourceLocation> INFECTION_FORMS = Set.of(
            new ResourceLocation(DOTF, "pod_infector"),
            new ResourceLocation(DOTF, "flood_tadpole"));

    /** DotF effects blocked by the visor. */
    private static final Set<ResourceLocation> VISOR_BLOCKS = Set.of(
            new ResourceLocation(DOTF, "sporing"),
            new ResourceLocation(DOTF, "plague_of_the_flood"),
            new ResourceLocation(DOTF, "flood_fumes"));
    /** DotF effects blocked by the suit. */
    private static final Set<ResourceLocation> SUIT_BLOCKS = Set.of(
            new ResourceLocation(DOTF, "acid_burns"),
            new ResourceLocation(DOTF, "corrosion"));

    /** Shield cost of deflecting an infection attempt. */
    private static final float DEFLECT_SHIELD_COST = 20.0F;

    /** Damage multiplier against flood forms while the armor is active. */
    private static final float SPARTAN_DAMAGE_MULTIPLIER = 1.5F;

    /**
     * Boxed so that null means not checked yet. The first isLoaded call fills it and later calls
     * reuse it.
     */
    private static Boolean loaded;

    private DotfIntegration() {
    }

    /**
     * Every handler returns early when this is false, so no DotF id is looked up unless that mod
     * is present.
     */
    public static boolean isLoaded() {
        if (loaded == null) {
            loaded = ModList.get().isLoaded(DOTF);
        }
        return loaded;
    }

    /** Any non-player living entity from the DotF namespace. */
    public static boolean isFloodForm(Entity entity) {
        // Non-living entities and players never count as flood forms, whatever their namespace.
        if (!(entity instanceof LivingEntity) || entity instanceof Player) {
            return false;
        }
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return key != null && key.m_135827_().equals(DOTF);
    }

    /** The subset of flood forms that infect by mounting. */
    public static boolean isInfectionForm(Entity entity) {
        // Unlike isFloodForm, there is no living or player check here. Callers pass either the
        // mounting entity or a target already accepted by isFloodForm.
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return key != null && INFECTION_FORMS.contains(key);
    }

    private static boolean hasShieldUp(Player player) {
        return player.getCapability(ShieldProvider.SHIELD)
                .map(shield -> shield.getShieldHealth() > 0.0F)
                .orElse(false);
    }

    /** Blocks an infection form from mounting a shielded player: the shield takes the cost and the infector dies. */
    @SubscribeEvent
    public static void onMount(EntityMountEvent event) {
        if (!isLoaded()) {
            return;
        }
        // Dismounts are skipped, and so is any call on the client side.
        if (!event.isMounting() || event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getEntityBeingMounted() instanceof Player player) || !isInfectionForm(event.getEntityMounting())) {
            return;
        }
        // An infector mounting a player without active armor, or with zero shield health, goes
        // through normally.
        if (!ArmorUtils.isMjolnirArmorActive(player) || !hasShieldUp(player)) {
            return;
        }

        // Cancelled first, so the mount is refused whatever the shield and kill steps below do.
        event.setCanceled(true);
        Entity infector = event.getEntityMounting();
        player.getCapability(ShieldProvider.SHIELD)
                .ifPresent(shield -> shield.damageShield(player, DEFLECT_SHIELD_COST));
        // Float.MAX_VALUE means the infector dies regardless of its health. If this hit also
        // reaches onHurt, MAX_VALUE * 1.5 overflows to positive infinity.
        infector.m_6469_(player.m_269291_().m_269075_(player), Float.MAX_VALUE);
    }

    /** Denies blocked DotF effects to players wearing active armor. */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!isLoaded() || !(event.getEntity() instanceof Player player)) {
            return;
        }
        MobEffect effect = event.getEffectInstance().m_19544_();
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        // A null key means an unregistered effect. Any key outside DotF exits before the set
        // lookups.
        if (key == null || !key.m_135827_().equals(DOTF)) {
            return;
        }
        // Both branches deny in the same way; the split only keeps the visor and suit lists
        // separate.
        if (VISOR_BLOCKS.contains(key) && ArmorUtils.isMjolnirArmorActive(player)) {
            event.setResult(Event.Result.DENY);
        } else if (SUIT_BLOCKS.contains(key) && ArmorUtils.isMjolnirArmorActive(player)) {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Players in active armor deal extra damage to flood forms; infection forms take at least
     * four times their max health.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!isLoaded() || !(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        LivingEntity target = event.getEntity();
        if (!isFloodForm(target) || !ArmorUtils.isMjolnirArmorActive(player)) {
            return;
        }
        // Example: 8 damage becomes 12.
        float amount = event.getAmount() * SPARTAN_DAMAGE_MULTIPLIER;
        if (isInfectionForm(target)) {
            // This is a floor, not a replacement. An infection form with 10 max health takes at
            // least 40, and a larger multiplied hit is kept as is.
            amount = Math.max(amount, target.m_21233_() * 4.0F);
        }
        event.setAmount(amount);
    }
}
