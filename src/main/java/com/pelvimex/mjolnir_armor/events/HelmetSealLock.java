package com.pelvimex.mjolnir_armor.events;

import com.pelvimex.mjolnir_armor.util.ArmorUtils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The helmet seals while the Mjolnir armor is active — eating and drinking
 * are cancelled for players wearing the active armor.
 */
@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public final class HelmetSealLock {
    private HelmetSealLock() {
    }

    /**
     * True when the entity is a player whose Mjolnir armor is active.
     */
    public static boolean isSealed(LivingEntity entity) {
        // Non-players are never sealed, whatever they wear.
        return entity instanceof Player player && ArmorUtils.isMjolnirArmorActive(player);
    }

    /**
     * Returns the targets without the sealed ones.
     */
    public static <T extends LivingEntity> List<T> withoutSealed(List<T> targets) {
        // An empty input is returned as the same instance. Otherwise the result is a new
        // unmodifiable list from toList.
        if (targets.isEmpty()) return targets;
        return targets.stream().filter(e -> !isSealed(e)).toList();
    }

    @SubscribeEvent
    public static void onUseItemStart(LivingEntityUseItemEvent.Start event) {
        ItemStack stack = event.getItem();
        UseAnim anim = stack.m_41780_();
        // Only EAT and DRINK use animations are blocked; other items start normally.
        if ((anim == UseAnim.EAT || anim == UseAnim.DRINK) && isSealed(event.getEntity())) {
            event.setCanceled(true);
            // The cancel applies on both sides, but the message is sent only on the client
            // side.
            if (event.getEntity().m_9236_().f_46443_ && (event.getEntity() instanceof Player player)) {
                player.m_5661_(Component.m_237115_("message.mjolnir_armor.helmet_sealed"), true);
            }
        }
    }
}
