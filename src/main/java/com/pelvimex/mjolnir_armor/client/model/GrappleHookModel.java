/*
 * Builds and draws a small hand-made hook mesh on the client. createLayer assembles the mesh from
 * a body box, a tip box and three prongs. The constructor wraps the ModelPart it is handed, which
 * m_7695_ then draws in a single call.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class GrappleHookModel extends Model {
    /**
     * Layer key for this mesh: namespace mjolnir_armor, path grapple_hook, layer name main.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(
                    new ResourceLocation("mjolnir_armor", "grapple_hook"),
                    "main");

    private final ModelPart root;

    public GrappleHookModel(ModelPart root) {
        // Passes RenderType::m_110458_ to Model as its function from a texture location to a
        // render type.
        super(RenderType::m_110458_);
        this.root = root;
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-1.5F, -1.5F, -2.0F, 3.0F, 3.0F, 4.0F),
                PartPose.f_171404_);

        // The tip's third float, 2.0, equals the body's -2.0 plus its 4.0, so the two sets of
        // numbers line up end to end; changing the body's depth means moving the tip as well.
        root.m_171599_("tip",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 8)
                        .m_171481_(-0.5F, -0.5F, 2.0F, 1.0F, 1.0F, 2.0F),
                PartPose.f_171404_);

        // Three prongs spaced evenly (120 degrees apart) around the hook's axis
        for (int i = 0; i < 3; i++) {
            // Each prong gets a distinct name, prong0 to prong2, and only the last pose argument
            // differs between them: i * 2.0943952 gives 0.0, 2.0943952 and 4.1887904 for i = 0, 1
            // and 2.
            root.m_171599_("prong" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(8, 8)
                            .m_171481_(-0.5F, 0.8F, -0.5F, 1.0F, 3.0F, 1.0F),
                    PartPose.m_171423_(0.0F, 0.0F, 1.5F, 0.75F, 0.0F, i * 2.0943952F));
        }

        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Forwards every argument unchanged to root, so pose, light, overlay and colour come only
        // from the caller.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

}
