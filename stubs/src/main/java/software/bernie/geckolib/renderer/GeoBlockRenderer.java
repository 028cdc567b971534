// Stand-in for GeckoLib's GeoBlockRenderer (host API, not the real one), written from the mod's
// calls: draws a block entity's model, scaled, recording the bones drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    private final List<String> renderedBones = new ArrayList<>();
    private float lastScaleWidth = 1;
    private float lastScaleHeight = 1;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** The bones drawn in the last render. */
    public List<String> getRenderedBones() {
        return renderedBones;
    }

    /** The scale the last render used. */
    public float[] getLastScale() {
        return new float[]{lastScaleWidth, lastScaleHeight};
    }

    @Override
    public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight, int packedOverlay) {
        // Unlike GeckoLib's block renderer, which poses each bone and draws its cubes, this one
        // draws nothing: it runs the controllers of manager 0, applies the scale and records the
        // names of the shown bones.
        renderedBones.clear();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(0)
                .getAnimationControllers().values()) {
            controller.process();
        }
        RenderType type = model.getRenderType(animatable, model.getTextureResource(animatable));
        VertexConsumer buffer = bufferSource.m_6299_(type);
        poseStack.m_85836_();
        preRender(poseStack, animatable, baked, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);
        lastScaleWidth = scaleWidth;
        lastScaleHeight = scaleHeight;
        poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
        for (GeoBone bone : baked.topLevelBones()) draw(bone);
        poseStack.m_85849_();
    }

    private void draw(GeoBone bone) {
        if (!bone.isHidden()) renderedBones.add(bone.getName());
        if (!bone.isHidingChildren()) bone.getChildBones().forEach(this::draw);
    }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
    }
}
