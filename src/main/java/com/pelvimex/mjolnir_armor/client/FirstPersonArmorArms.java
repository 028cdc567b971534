package com.pelvimex.mjolnir_armor.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pelvimex.mjolnir_armor.client.renderer.MjolnirGeoArmorRenderer;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Draws the Mjolnir armour's arm in first person in place of the vanilla arm
 * while a Mjolnir chestplate is worn.
 */
@Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT)
public final class FirstPersonArmorArms {
    private FirstPersonArmorArms() {}

    /**
     * Replaces the vanilla first-person arm with the armour arm when the worn
     * chestplate provides one.
     */
    @SubscribeEvent
    public static void onRenderArm(final RenderArmEvent event) {
        // The reset uses the event's player. drawArmorArm looks up the local player's renderer and
        // chest again.
        if (!(Minecraft.m_91087_().m_91290_().m_114382_(event.getPlayer())
                instanceof PlayerRenderer renderer)) return;

        // Reset the model to a resting pose before drawing the arm.
        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
        model.f_102608_ = 0f;
        model.f_102817_ = false;
        model.f_102818_ = 0f;
        model.m_6973_(event.getPlayer(), 0f, 0f, 0f, 0f, 0f);

        // Level the arm's pitch.
        ModelPart arm = event.getArm() == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
        arm.f_104203_ = 0f;

        if (renderPosedArmorArm(arm, event.getPoseStack(), event.getPackedLight())) {
            // Cancels the vanilla arm only when the armour arm was drawn or deliberately
            // suppressed.
            event.setCanceled(true);
        }
    }

    /**
     * Poses the arm part at the bone's pivot, then draws the armour arm.
     * Returns whether the arm was handled; on false the caller draws the
     * vanilla arm itself.
     */
    public static boolean renderArmorArm(ModelPart arm, GeoBone shared, PoseStack poseStack, int packedLight) {
        return drawArmorArm(arm, poseStack, packedLight, () -> {
            // The pivot is copied from the shared bone so the arm part sits where the GeckoLib
            // bone does.
            arm.m_104227_(shared.getPivotX(), shared.getPivotY(), shared.getPivotZ());
            arm.f_104203_ = 0f;

            // Half-turns around Y and Z.
            arm.f_104204_ = 3.1415927f;
            // 3.1415927f is π as a float, a half-turn.
            arm.f_104205_ = 3.1415927f;
        });
    }

    /**
     * Draws the armour arm in the arm part's current pose. Returns whether the
     * arm was handled; on false the caller draws the vanilla arm itself.
     */
    public static boolean renderPosedArmorArm(ModelPart arm, PoseStack poseStack, int packedLight) {
        return drawArmorArm(arm, poseStack, packedLight, null);
    }

    private static boolean drawArmorArm(ModelPart arm, PoseStack poseStack, int packedLight, Runnable pose) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Every early false leaves the vanilla arm to be drawn.
        if (player == null) return false;
        if (!(minecraft.m_91290_().m_114382_(player)
                instanceof PlayerRenderer renderer)) return false;

        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (!(chest.m_41720_() instanceof MjolnirArmorItem)) return false;

        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
        // Sleeves are suppressed without drawing anything.
        if (arm == model.f_103375_ || arm == model.f_103374_) return true;

        HumanoidArm hand;
        if (arm == model.f_102812_) {
            hand = HumanoidArm.LEFT;
        } else if (arm == model.f_102811_) {
            hand = HumanoidArm.RIGHT;
        } else {
            // Any part that is neither arm is left to the caller.
            return false;
        }

        // While the grapple arm is raised, the left arm is suppressed.
        if (hand == HumanoidArm.LEFT && GrappleClient.armProgress(minecraft.m_91296_()) > 0) return true;

        // The pose runs only for a real arm that was not skipped above.
        if (pose != null) pose.run();

        // The armour model the chest item provides.
        HumanoidModel<?> armor = IClientItemExtensions.of(chest)
                .getHumanoidArmorModel(player, chest, EquipmentSlot.CHEST, model);

        // Only the GeckoLib Mjolnir renderer can draw the first-person arm; for any other model
        // the vanilla arm is drawn.
        if (!(armor instanceof MjolnirGeoArmorRenderer<?> geoArmor)) return false;

        geoArmor.renderFirstPersonArm(poseStack, hand, packedLight);
        return true;
    }
}
