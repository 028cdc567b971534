/*
 * Draws a corpse entity with the player model, a vanilla humanoid armor layer and a fixed skin
 * texture. Each frame hides player-model parts under the worn armor, lets the living-entity
 * renderer draw, then restores the model. After the base rotations it shifts the body down and
 * along Z, and it never shows a name label.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pelvimex.mjolnir_armor.client.PlayerModelHider;
import com.pelvimex.mjolnir_armor.client.model.SpartanCorpseModel;
import com.pelvimex.mjolnir_armor.entity.SpartanCorpseEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class SpartanCorpseRenderer extends LivingEntityRenderer<SpartanCorpseEntity, PlayerModel<SpartanCorpseEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("mjolnir_armor", "textures/entity/spartan_corpse.png");

    /**
     * The drop along the body's Y axis, in blocks, applied after the base rotation.
     */
    private static final float SIT_DROP = 0.6f;
    /**
     * The shift along the body's Z axis, in blocks, applied together with the drop.
     */
    private static final float WALL_SHIFT = 0.15f;

    public SpartanCorpseRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new SpartanCorpseModel(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);

        m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)),
                ctx.m_266367_()
        ));
    }

    @Override
    public void m_7392_(SpartanCorpseEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model is shared between renders, so restore must follow every hide or other entities
        // would draw with missing parts.
        PlayerModelHider.hideUnderArmor(this.m_7200_(), entity);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        PlayerModelHider.restore(this.m_7200_());
    }

    @Override
    protected void m_7523_(SpartanCorpseEntity entity, PoseStack poseStack,
                                  float ageInTicks, float rotationYaw, float partialTicks) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        // Applied after the base rotation, so both offsets follow the body's facing rather than
        // world axes.
        poseStack.m_252880_(0f, -SIT_DROP, WALL_SHIFT);
    }

    @Override
    protected boolean m_6512_(SpartanCorpseEntity entity) {
        // Returning false suppresses the name label for every corpse.
        return false;
    }

    @Override
    public ResourceLocation m_5478_(SpartanCorpseEntity entity) {
        return TEXTURE;
    }
}
