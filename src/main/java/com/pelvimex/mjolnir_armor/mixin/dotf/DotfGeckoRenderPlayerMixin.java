package com.pelvimex.mjolnir_armor.mixin.dotf;

import com.pelvimex.mjolnir_armor.client.DotfSkinHider;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides the player skin under the armor on DotF's third-person Geckolib player model,
 * after the model has been posed.
 *
 * <p>{@code @Pseudo}: the target exists only when DotF is installed.
 */
@Pseudo
@Mixin(targets = "net.teamabyssalofficial.client.special.model.ModelGeckoPlayerThirdPerson", remap = false)
public abstract class DotfGeckoRenderPlayerMixin {

    @Inject(method = "setRotationAngles(Lnet/minecraft/world/entity/player/Player;FFFFFF)V", remap = false, at = @At("TAIL"))
    private void mjolnir_armor$hideSkin(Player player, float limbSwing, float limbSwingAmount,
                                        float ageInTicks, float netHeadYaw, float headPitch,
                                        float partialTick, CallbackInfo ci) {
        DotfSkinHider.hideSkin(this, player);
    }
}
