/*
 * Gives each player a shield value that soaks up damage while the Mjolnir armor is active, and
 * carries that value over when the player entity is replaced. The per-player shield capability is
 * the only state the handlers share: it is attached when a player entity is created, copied on
 * clone, drained in the damage event and ticked on the server. Each server tick the current shield
 * value is sent to that player's client, and four listed effects are removed while the armor is
 * active.
 */
package com.pelvimex.mjolnir_armor.events;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.capabilities.ShieldProvider;
import com.pelvimex.mjolnir_armor.network.ShieldUpdatePacket;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public class ShieldEventHandler {

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // The presence check keeps a second provider from being added under the same key if
            // one is already attached.
            if (!event.getObject().getCapability(ShieldProvider.SHIELD).isPresent()) {
                event.addCapability(new ResourceLocation("mjolnir_armor", "shield"), new ShieldProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old entity's capabilities are revived so the shield value can still be read from it,
        // then invalidated again once it has been copied.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ShieldProvider.SHIELD).ifPresent(oldShield -> {
            event.getEntity().getCapability(ShieldProvider.SHIELD).ifPresent(newShield -> {
                newShield.setShieldHealth(oldShield.getShieldHealth());
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player && ArmorUtils.isMjolnirArmorActive(player)) {
            player.getCapability(ShieldProvider.SHIELD).ifPresent(shield -> {
                float shieldHealth = shield.getShieldHealth();
                float damage = event.getAmount();

                // With no shield left the event is untouched and the full damage goes through.
                if (shieldHealth > 0) {
                    // For example, shield 10 and damage 4 cancels the hit and drains 4; shield 6
                    // and damage 10 drains all 6 and lets 4 through.
                    if (shieldHealth >= damage) {
                        shield.damageShield(player, damage);
                        event.setCanceled(true);
                    } else {
                        shield.damageShield(player, shieldHealth);
                        event.setAmount(damage - shieldHealth);
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Without this check the handler would run twice per tick, once for each phase.
        if (event.phase != TickEvent.Phase.START) return;

        Player player = event.player;
        // Shield state is ticked and sent only on the server side.
        if (player.m_9236_().f_46443_) return;

        if (ArmorUtils.isMjolnirArmorActive(player)) {
            removeNegativeEffects(player);

            player.getCapability(ShieldProvider.SHIELD).ifPresent(shield -> {
                shield.tick(player);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The packet is sent every tick while the armor is active, whether or not the
                    // value changed.
                    MjolnirArmor.NETWORK.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ShieldUpdatePacket(shield.getShieldHealth()));
                }
            });
        }
    }

    private static void removeNegativeEffects(Player player) {
        List<MobEffect> negativeEffects = List.of(
                MobEffects.f_19614_,
                MobEffects.f_19613_,
                MobEffects.f_19597_,
                MobEffects.f_19615_
        );

        for (MobEffect effect : negativeEffects) {
            // Each effect is removed only if the player has it.
            if (player.m_21023_(effect)) {
                player.m_21195_(effect);
            }
        }
    }
}
