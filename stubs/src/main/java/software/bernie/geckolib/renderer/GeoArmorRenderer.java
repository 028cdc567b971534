// Stand-in for GeckoLib's GeoArmorRenderer (host API, not the real one), written from the mod's
// calls: a worn piece's model, posed from the wearer's humanoid model; drawing records the bones drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

@SuppressWarnings({"rawtypes", "unchecked"})
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel {
    protected final GeoModel<T> model;
    protected T animatable;
    protected HumanoidModel<?> baseModel;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    protected Matrix4f entityRenderTranslations = new Matrix4f();
    protected Matrix4f modelRenderTranslations = new Matrix4f();
    protected GeoBone head;
    protected GeoBone body;
    protected GeoBone rightArm;
    protected GeoBone leftArm;
    protected GeoBone rightLeg;
    protected GeoBone leftLeg;
    protected GeoBone rightBoot;
    protected GeoBone leftBoot;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    private final List<String> renderedBones = new ArrayList<>();

    public GeoArmorRenderer(GeoModel<T> model) {
        super(Minecraft.m_91087_().getEntityModels().bakeLayer(ModelLayers.f_171164_));
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }
    public T getAnimatable() { return animatable; }
    public Entity getCurrentEntity() { return currentEntity; }
    public ItemStack getCurrentStack() { return currentStack; }
    public EquipmentSlot getCurrentSlot() { return currentSlot; }

    /** The bones drawn, in order, since the last prepForRender. */
    public List<String> getRenderedBones() {
        return renderedBones;
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return model.getRenderType(animatable, texture);
    }

    /** Takes the wearer, the worn stack, its slot and the wearer's model for the coming draw. */
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        if (entity == null || slot == null || baseModel == null) return;
        this.baseModel = baseModel;
        this.currentEntity = entity;
        this.currentStack = stack;
        this.animatable = (T) stack.m_41720_();
        this.currentSlot = slot;
        renderedBones.clear();
    }

    // Unlike GeckoLib's armor renderer, no animation is run and nothing is written to the buffer:
    // the baked bones are posed from the wearer's model, shown by slot and walked, with only their
    // names recorded.
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        if (animatable == null) return;
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        grabRelevantBones(baked);
        applyBaseTransformations(baseModel);
        applyBoneVisibilityBySlot(currentSlot);
        RenderType type = getRenderType(animatable, getTextureLocation(animatable), null, 0);
        poseStack.m_85836_();
        poseStack.m_252880_(0, 24 / 16F, 0);
        poseStack.m_85841_(-1, -1, 1);
        for (GeoBone bone : baked.topLevelBones()) {
            renderRecursively(poseStack, animatable, bone, type, null, buffer, false, 0, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        head = bakedModel.getBone("armorHead").orElse(null);
        body = bakedModel.getBone("armorBody").orElse(null);
        rightArm = bakedModel.getBone("armorRightArm").orElse(null);
        leftArm = bakedModel.getBone("armorLeftArm").orElse(null);
        rightLeg = bakedModel.getBone("armorRightLeg").orElse(null);
        leftLeg = bakedModel.getBone("armorLeftLeg").orElse(null);
        rightBoot = bakedModel.getBone("armorRightBoot").orElse(null);
        leftBoot = bakedModel.getBone("armorLeftBoot").orElse(null);
    }

    protected void applyBaseModel(HumanoidModel<?> baseModel) {
        this.baseModel = baseModel;
    }

    /** Each armor bone takes its humanoid part's rotation. */
    protected void applyBaseTransformations(HumanoidModel<?> baseModel) {
        copyRotation(head, baseModel.f_102808_);
        copyRotation(body, baseModel.f_102810_);
        copyRotation(rightArm, baseModel.f_102811_);
        copyRotation(leftArm, baseModel.f_102812_);
        copyRotation(rightLeg, baseModel.f_102813_);
        copyRotation(leftLeg, baseModel.f_102814_);
        copyRotation(rightBoot, baseModel.f_102813_);
        copyRotation(leftBoot, baseModel.f_102814_);
    }

    private static void copyRotation(GeoBone bone, ModelPart part) {
        if (bone != null) bone.updateRotation(-part.f_104203_, -part.f_104204_, part.f_104205_);
    }

    /** Shows only the bones the slot covers. */
    protected void applyBoneVisibilityBySlot(EquipmentSlot slot) {
        m_8009_(false);
        switch (slot) {
            case HEAD -> setBoneVisible(head, true);
            case CHEST -> {
                setBoneVisible(body, true);
                setBoneVisible(rightArm, true);
                setBoneVisible(leftArm, true);
            }
            case LEGS -> {
                setBoneVisible(rightLeg, true);
                setBoneVisible(leftLeg, true);
            }
            case FEET -> {
                setBoneVisible(rightBoot, true);
                setBoneVisible(leftBoot, true);
            }
            default -> { }
        }
    }

    @Override
    public void m_8009_(boolean visible) {
        super.m_8009_(visible);
        for (GeoBone bone : new GeoBone[]{head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot}) {
            setBoneVisible(bone, visible);
        }
    }

    protected void setBoneVisible(GeoBone bone, boolean visible) {
        if (bone != null) bone.setHidden(!visible);
    }

    /** Draws the bone, unless hidden, then its children, unless they are hidden. */
    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the bone's offset and scale reach the pose here, and unlike GeckoLib no pivot or
        // rotation is applied and no cube is drawn, so the buffer and colour arguments go unused.
        poseStack.m_85836_();
        poseStack.m_252880_(bone.getPosX() / 16F, bone.getPosY() / 16F, bone.getPosZ() / 16F);
        poseStack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        if (!bone.isHidden()) renderedBones.add(bone.getName());
        if (!bone.isHidingChildren()) {
            for (GeoBone child : bone.getChildBones()) {
                renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick,
                        packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
        poseStack.m_85849_();
    }
}
