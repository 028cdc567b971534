package com.pelvimex.mjolnir_armor.mixin.dotf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pelvimex.mjolnir_armor.client.FirstPersonArmorArms;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirects the arm part renders in the {@code renderRecursively} of DotF's melee and
 * grenade renderers: the posed armor arm is drawn instead when
 * {@link FirstPersonArmorArms#renderPosedArmorArm} handles it, otherwise the part
 * renders as usual.
 *
 * <p>{@code @Pseudo}: the targets exist only when DotF is installed.
 */
@Pseudo
@Mixin(targets = {
        "net.teamabyssalofficial.client.weapon.renderer.EnergySwordRenderer",
        "net.teamabyssalofficial.client.weapon.renderer.BloodbladeRenderer",
        "net.teamabyssalofficial.client.weapon.renderer.GravityHammerRenderer",
        "net.teamabyssalofficial.client.weapon.renderer.EnergyStaveRenderer",
        "net.teamabyssalofficial.client.weapon.renderer.FragmentGrenadeItemRenderer",
        "net.teamabyssalofficial.client.weapon.renderer.PlasmaGrenadeItemRenderer"
}, remap = false)
public abstract class DotfMeleeArmsMixin {

    // This replaces every ModelPart render call inside renderRecursively in all six renderers. The
    // outer remap is off for DotF's method name, while the At keeps remap on for the vanilla
    // target.
    @Redirect(
            method = "renderRecursively",
            remap = false,
            at = @At(value = "INVOKE", remap = true,
                     target = "Lnet/minecraft/client/model/geom/ModelPart;render"
                             + "(Lcom/mojang/blaze3d/vertex/PoseStack;"
                             + "Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V"))
    private void mjolnir_armor$armorArm(ModelPart part, PoseStack poseStack, VertexConsumer buffer,
                                        int packedLight, int packedOverlay,
                                        float r, float g, float b, float a) {
        // The fallback has to forward every argument unchanged. The redirect replaces the original
        // call, so without it unhandled parts would not be drawn at all.
        if (!FirstPersonArmorArms.renderPosedArmorArm(part, poseStack, packedLight)) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        }
    }
}
