package com.pelvimex.mjolnir_armor.mixin.dotf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pelvimex.mjolnir_armor.client.FirstPersonArmorArms;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Draws the armor arm over a weapon bone instead of the player arm (see
 * {@link FirstPersonArmorArms}); the original render is skipped when the armor arm
 * was drawn.
 *
 * <p>{@code @Pseudo}: {@code ClientRenderHelper} exists only when DotF is installed.
 */
@Pseudo
@Mixin(targets = "net.firearms.client.ClientRenderHelper", remap = false)
public abstract class DotfClientRenderHelperMixin {

    /**
     * The full descriptor is matched exactly with remap off, so it has to follow any change to
     * DotF's signature.
     */
    @Inject(method = "renderPartOverBone2(Lnet/minecraft/client/model/geom/ModelPart;Lsoftware/bernie/geckolib/cache/object/GeoBone;Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", remap = false,
            at = @At("HEAD"), cancellable = true)
    private static void mjolnir_armor$armorArm(ModelPart part, GeoBone bone, PoseStack stack,
                                               VertexConsumer buffer, int packedLight, int packedOverlay,
                                               float r, float g, float b, float a, CallbackInfo ci) {
        // Buffer, overlay and colour are not passed on to the armor arm. Cancelling only on true
        // means the player arm still renders whenever no armor arm was drawn.
        if (FirstPersonArmorArms.renderArmorArm(part, bone, stack, packedLight)) {
            ci.cancel();
        }
    }
}
