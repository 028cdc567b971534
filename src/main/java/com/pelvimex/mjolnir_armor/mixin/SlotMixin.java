/*
 * Makes a player Inventory slot refuse pickup while it holds a MjolnirArmorItem and its index lies
 * in the FEET to CHEST range; every other slot keeps the vanilla mayPickup result.
 */
package com.pelvimex.mjolnir_armor.mixin;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mjolnir body armor pieces cannot be taken out of the feet, legs and chest slots
 * of the player inventory.
 */
@Mixin(Slot.class)
public abstract class SlotMixin {

    @Shadow
    @Final
    public Container f_40218_;

    @Shadow
    @Final
    private int f_40217_;

    /**
     * The bounds are inclusive, so indices 36, 37 and 38 are checked.
     */
    private static final int FEET = 36;
    private static final int CHEST = 38;

    /**
     * Runs at HEAD and is cancellable, so setting a return value skips the vanilla body; returning
     * without one lets the vanilla body run.
     */
    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void mjolnir_armor$lockArmor(Player player, CallbackInfoReturnable<Boolean> cir) {
        // The Inventory check leaves other containers whose slots reuse indices 36 to 38
        // unaffected.
        if (this.f_40218_ instanceof Inventory
                && this.f_40217_ >= FEET && this.f_40217_ <= CHEST
                && this.f_40218_.m_8020_(this.f_40217_).m_41720_() instanceof MjolnirArmorItem) {
            cir.setReturnValue(false);
        }
    }
}
