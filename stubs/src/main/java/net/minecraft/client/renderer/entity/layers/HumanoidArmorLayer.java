// Stand-in for Minecraft's HumanoidArmorLayer, with Forge's armor-model hook (host API, not the real
// one), written from the mod's calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** Draws each worn armor piece, through the model its item's client extensions hand out. */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Unlike Minecraft, no dye tint, armor trim or glint is drawn, and a null texture falls
        // back to a fixed missing texture rather than the material's layer texture.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) continue;
            A vanilla = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
            // The parent model's pose is not copied onto the armor model here, as Minecraft does
            // before drawing.
            HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, vanilla);
            String texture = stack.m_41720_().getArmorTexture(stack, entity, slot, null);
            RenderType type = RenderType.armorCutoutNoCull(new ResourceLocation(texture == null ? "textures/models/armor/missing.png" : texture));
            model.m_7695_(poseStack, buffer.m_6299_(type), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
    }
}
