// Stand-in for Minecraft's HumanoidModel (host API, not the real one), written from the mod's calls.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public boolean f_102817_;
    public float f_102818_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.getChild("head");
        this.f_102809_ = root.getChild("hat");
        this.f_102810_ = root.getChild("body");
        this.f_102811_ = root.getChild("right_arm");
        this.f_102812_ = root.getChild("left_arm");
        this.f_102813_ = root.getChild("right_leg");
        this.f_102814_ = root.getChild("left_leg");
    }

    /** The humanoid parts, each box grown by the amount. */
    public static MeshDefinition createMesh(float grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // No texture offsets are set in this stub, unlike Minecraft's mesh, which places each part
        // on the skin.
        root.m_171599_("head", CubeListBuilder.m_171558_().addBox(-4, -8, -4, 8, 8, 8, grow), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_().addBox(-4, -8, -4, 8, 8, 8, grow + 0.5F), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_().addBox(-4, 0, -2, 8, 12, 4, grow), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().addBox(-3, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().addBox(-1, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().addBox(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(-1.9F, 12, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().addBox(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(1.9F, 12, 0));
        return mesh;
    }

    protected List<ModelPart> parts() {
        return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    /** Stands upright, arms down; the head follows the look. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // limbSwing, limbSwingAmount and ageInTicks are ignored in this stub, while Minecraft's
        // model swings the arms and legs with them.
        f_102808_.m_171327_(headPitch * ((float) Math.PI / 180F), netHeadYaw * ((float) Math.PI / 180F), 0);
        f_102809_.m_104315_(f_102808_);
        f_102810_.m_171327_(0, 0, 0);
        f_102811_.m_171327_(0, 0, 0);
        f_102812_.m_171327_(0, 0, 0);
        f_102813_.m_171327_(0, 0, 0);
        f_102814_.m_171327_(0, 0, 0);
    }

    public void m_8009_(boolean visible) {
        for (ModelPart part : parts()) part.f_104207_ = visible;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : parts()) part.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }
}
