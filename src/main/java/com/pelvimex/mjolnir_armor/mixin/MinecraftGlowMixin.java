package com.pelvimex.mjolnir_armor.mixin;

import com.pelvimex.mjolnir_armor.client.VisorTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The visor's tracker: flood forms near a player whose Mark VI visor is online appear glowing (see
 * {@link VisorTracker}).
 */
@Mixin(Minecraft.class)
public abstract class MinecraftGlowMixin {

    /**
     * Checked at HEAD; entities the tracker does not pick keep the game's own answer.
     */
    @Inject(method = "shouldEntityAppearGlowing", at = @At("HEAD"), cancellable = true)
    private void mjolnir_armor$visorTracker(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (VisorTracker.shouldGlow(entity)) {
            cir.setReturnValue(true);
        }
    }
}
