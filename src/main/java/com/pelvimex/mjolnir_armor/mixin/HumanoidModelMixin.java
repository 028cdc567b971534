package com.pelvimex.mjolnir_armor.mixin;

import com.pelvimex.mjolnir_armor.client.AssemblyPose;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A player standing on a busy assembly station holds his arms out (see {@link AssemblyPose}).
 */
@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {

    @Shadow
    @Final
    public ModelPart f_102811_;

    @Shadow
    @Final
    public ModelPart f_102812_;

    /**
     * Runs at TAIL, after the model's own pose, which AssemblyPose blends from.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void mjolnir_armor$assemblyPose(LivingEntity entity, float limbSwing, float limbSwingAmount,
                                            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity instanceof Player player) {
            AssemblyPose.apply(player, this.f_102811_, this.f_102812_);
        }
    }
}
