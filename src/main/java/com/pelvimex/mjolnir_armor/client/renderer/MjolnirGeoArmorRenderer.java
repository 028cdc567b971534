/*
 * Base for the mod's GeckoLib armor renderers, adding a path that positions each armor bone from a
 * world transform taken for its vanilla body part. The render override takes that path when the
 * body part counts as a matrix part to GeckoPlayerArmor, and otherwise defers to GeckoLib.
 * renderFirstPersonArm draws one arm bone, starting from its parent, for first-person view. Both
 * paths read inherited state (baseModel, animatable, currentStack, currentEntity, currentSlot);
 * renderFirstPersonArm returns early when baseModel or animatable is null.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pelvimex.mjolnir_armor.client.GeckoPlayerArmor;
import com.pelvimex.mjolnir_armor.client.PlayerModelHider;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;

import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public abstract class MjolnirGeoArmorRenderer<T extends Item & GeoItem> extends GeoArmorRenderer<T> {

    protected MjolnirGeoArmorRenderer(GeoModel<T> model) {
        super(model);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the body part decides which path is taken. Each part is checked again inside the
        // loop.
        if (this.baseModel != null && GeckoPlayerArmor.isMatrixPart(this.baseModel.f_102810_)) {
            renderWithMatrices(poseStack, packedLight, packedOverlay, red, green, blue, alpha);
            return;
        }
        super.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    private void renderWithMatrices(PoseStack poseStack, int packedLight, int packedOverlay,
                                    float red, float green, float blue, float alpha) {
        Minecraft mc = Minecraft.m_91087_();
        // This path ignores the consumer it was given: it builds its own render type from the
        // texture and gets a buffer from the game's shared render buffers.
        MultiBufferSource buffer = mc.m_91269_().m_110104_();
        float partialTick = mc.m_91296_();
        RenderType rt = getRenderType(this.animatable, getTextureLocation(this.animatable), buffer, partialTick);
        // The glint follows whether the current stack has foil.
        VertexConsumer vertexConsumer = ItemRenderer.m_115184_(buffer, rt, false, this.currentStack.m_41790_());

        // Bones are fetched fresh from the baked model on each call. Slot-based visibility is
        // applied only when the wearer is not itself a GeoAnimatable.
        applyBaseModel(this.baseModel);
        grabRelevantBones(getGeoModel().getBakedModel(getGeoModel().getModelResource(this.animatable)));
        if (!(this.currentEntity instanceof GeoAnimatable)) {
            applyBoneVisibilityBySlot(this.currentSlot);
        }

        // Both inherited matrices get their own copy of the incoming pose, so later pose-stack
        // changes don't alter them.
        this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
        this.modelRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());

        // Each row holds the bone, its vanilla part and that part's pivot in pixels (1/16 block).
        // The boots reuse the leg parts and pivots, so they follow the legs.
        Object[][] rows = {
            {this.head,     this.baseModel.f_102808_, 0f, 0f, 0f},
            {this.body,     this.baseModel.f_102810_,     0f, 0f, 0f},
            {this.rightArm, this.baseModel.f_102811_, -5f, 2f, 0f},
            {this.leftArm,  this.baseModel.f_102812_,  5f, 2f, 0f},
            {this.rightLeg, this.baseModel.f_102813_, -1.9f, 12f, 0f},
            {this.leftLeg,  this.baseModel.f_102814_,  1.9f, 12f, 0f},
            {this.rightBoot, this.baseModel.f_102813_, -1.9f, 12f, 0f},
            {this.leftBoot,  this.baseModel.f_102814_,  1.9f, 12f, 0f},
        };

        for (Object[] entry : rows) {
            GeoBone bone = (GeoBone) entry[0];
            ModelPart part = (ModelPart) entry[1];
            // A bone whose part is not matrix-driven is skipped, not drawn the normal way, so it
            // does not appear in this path at all.
            if (bone == null || bone.isHidden() || !GeckoPlayerArmor.isMatrixPart(part)) {
                continue;
            }

            // Resetting the bone's own transform keeps earlier animation or posing from stacking
            // on top of the world transform set below.
            bone.updatePosition(0f, 0f, 0f);
            bone.updateRotation(0f, 0f, 0f);
            bone.updateScale(1f, 1f, 1f);

            poseStack.m_85836_();
            
            // The pose and normal matrices are overwritten, not multiplied, so whatever the stack
            // held for this entry is discarded in favour of the part's world transform.
            poseStack.m_85850_().m_252922_().set(GeckoPlayerArmor.worldXform(part));
            poseStack.m_85850_().m_252943_().set(GeckoPlayerArmor.worldNormal(part));

            // Broken helmet is scaled up by 1 / HEAD_SCALE
            if (bone == this.head && this.currentStack != null && MjolnirHelmetItem.isBroken(this.currentStack)) {
                float s = 1.0f / PlayerModelHider.HEAD_SCALE;
                poseStack.m_85841_(s, s, s);
            }

            // Undoes the part pivot: the right arm's (-5, 2, 0) px becomes a shift of (0.3125,
            // -0.125, 0) blocks.
            poseStack.m_252880_(-(Float)entry[2] / 16f, -(Float)entry[3] / 16f, -(Float)entry[4] / 16f);
            // The 1.5-block lift and X/Y flip match the ones renderFirstPersonArm uses before
            // calling renderRecursively.
            poseStack.m_252880_(0f, 1.5f, 0f);
            poseStack.m_85841_(-1f, -1f, 1f);

            renderRecursively(poseStack, this.animatable, bone, rt, buffer, vertexConsumer,
                              false, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            poseStack.m_85849_();
        }

    }

    /**
     * Draws one arm of this armor in the caller's pose, using the inherited baseModel and
     * animatable.
     */
    public void renderFirstPersonArm(PoseStack poseStack, HumanoidArm arm, int packedLight) {
        if (this.baseModel == null || this.animatable == null) {
            return;
        }

        grabRelevantBones(getGeoModel().getBakedModel(getGeoModel().getModelResource(this.animatable)));
        // Unlike the matrix path, this copies the vanilla part rotations onto the bones.
        applyBaseTransformations(this.baseModel);

        GeoBone armBone = arm == HumanoidArm.RIGHT ? this.rightArm : this.leftArm;
        if (armBone == null) {
            return;
        }

        // Show only this arm: hide every bone, then make the arm bone visible.
        m_8009_(false);
        setBoneVisible(armBone, true);

        Minecraft mc = Minecraft.m_91087_();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        // A plain cutout type with no foil wrapper is used here, unlike the matrix path, which
        // wraps its buffer for glint.
        RenderType rt = RenderType.m_110458_(getTextureLocation(this.animatable));
        VertexConsumer vertexConsumer = buffer.m_6299_(rt);

        poseStack.m_85836_();
        poseStack.m_252880_(0f, 1.5f, 0f);
        poseStack.m_85841_(-1f, -1f, 1f);

        // Render arm starting from its parent bone so the parent's transforms apply
        GeoBone rootBone = armBone.getParent() != null ? armBone.getParent() : armBone;
        // Drawn as a re-render, at full white and with no hurt overlay, whatever the caller's
        // colour.
        renderRecursively(poseStack, this.animatable, rootBone, rt, buffer, vertexConsumer,
                          true, mc.m_91296_(),
                          packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);

        poseStack.m_85849_();

    }

}
