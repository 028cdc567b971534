// Stand-in for Minecraft's PlayerModel (host API, not the real one), written from the mod's calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_;
    public final ModelPart f_103375_;
    public final ModelPart f_103376_;
    public final ModelPart f_103377_;
    public final ModelPart f_103378_;
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
        this.f_103374_ = root.getChild("left_sleeve");
        this.f_103375_ = root.getChild("right_sleeve");
        this.f_103376_ = root.getChild("left_pants");
        this.f_103377_ = root.getChild("right_pants");
        this.f_103378_ = root.getChild("jacket");
    }

    /** The humanoid parts with the skin's outer layer. */
    public static MeshDefinition createMesh(float grow) {
        MeshDefinition mesh = HumanoidModel.createMesh(grow);
        PartDefinition root = mesh.m_171576_();
        // The slim flag plays no part here, so arms and sleeves stay four wide, while Minecraft's
        // mesh takes slim and makes them three wide.
        root.m_171599_("left_sleeve", CubeListBuilder.m_171558_().addBox(-1, -2, -2, 4, 12, 4, grow + 0.25F), PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_sleeve", CubeListBuilder.m_171558_().addBox(-3, -2, -2, 4, 12, 4, grow + 0.25F), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_pants", CubeListBuilder.m_171558_().addBox(-2, 0, -2, 4, 12, 4, grow + 0.25F), PartPose.m_171419_(1.9F, 12, 0));
        root.m_171599_("right_pants", CubeListBuilder.m_171558_().addBox(-2, 0, -2, 4, 12, 4, grow + 0.25F), PartPose.m_171419_(-1.9F, 12, 0));
        root.m_171599_("jacket", CubeListBuilder.m_171558_().addBox(-4, 0, -2, 8, 12, 4, grow + 0.25F), PartPose.f_171404_);
        return mesh;
    }

    public boolean isSlim() {
        return slim;
    }

    @Override
    protected List<ModelPart> parts() {
        List<ModelPart> parts = new ArrayList<>(super.parts());
        parts.addAll(List.of(f_103374_, f_103375_, f_103376_, f_103377_, f_103378_));
        return parts;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
        f_103376_.m_104315_(f_102814_);
        f_103377_.m_104315_(f_102813_);
        f_103378_.m_104315_(f_102810_);
    }
}
