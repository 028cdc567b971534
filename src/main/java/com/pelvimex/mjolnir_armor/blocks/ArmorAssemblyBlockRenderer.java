package com.pelvimex.mjolnir_armor.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Renderer GeckoLib della stazione. Il modello viene scalato secondo la variante e i bone
 * di riferimento dei giocatori nel geo vengono nascosti.
 */
public class ArmorAssemblyBlockRenderer extends GeoBlockRenderer<ArmorAssemblyBlockEntity> {
    public ArmorAssemblyBlockRenderer() {
        super(new ArmorAssemblyBlockModel());
    }

    private static final String[] HIDDEN_BONES = {"player1", "player2"};

    @Override
    public void preRender(PoseStack poseStack, ArmorAssemblyBlockEntity animatable, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        float scale = ArmorAssemblyBlockEntity.variantOf(animatable.m_58900_()).scale;
        // Width and height use the same factor, so proportions are kept.
        this.scaleWidth = scale;
        this.scaleHeight = scale;
        // The model is shifted by half the shrink, e.g. 0.25 at scale 0.5, so it spans 0.25..0.75.
        // This is skipped on re-render so the shift isn't applied twice.
        if (!isReRender && scale != 1f) {
            // Mantiene il modello scalato centrato sul blocco in XZ; Y resta 0.
            poseStack.m_85837_(0.5 * (1 - scale), 0, 0.5 * (1 - scale));
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
        // Nasconde i bone di riferimento dei giocatori e i loro figli.
        for (String name : HIDDEN_BONES) {
            // A geo without these bones is left unchanged; hiding runs on every frame.
            model.getBone(name).ifPresent(bone -> {
                bone.setHidden(true);
                bone.setChildrenHidden(true);
            });
        }
    }
}
