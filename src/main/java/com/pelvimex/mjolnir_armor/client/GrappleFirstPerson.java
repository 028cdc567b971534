/*
 * Replaces the first-person left arm with the Mjolnir armor's arm while the grapple arm animation
 * runs. onRenderHand eases the arm into view from GrappleClient's progress and thrust, pivots it
 * at SHOULDER toward a fixed aim point and draws it. It then projects MUZZLE to screen
 * coordinates, which it keeps in static fields. wristInWorld turns those back into a world point,
 * but only within 100 ms of that draw.
 */
package com.pelvimex.mjolnir_armor.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pelvimex.mjolnir_armor.client.renderer.MjolnirGeoArmorRenderer;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

@Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT)
public final class GrappleFirstPerson {
    private static final Vector3f SHOULDER_VIEW = new Vector3f(-0.50f, -0.60f, -0.20f);
    private static final Vector3f AIM_VIEW = new Vector3f(0.05f, -0.10f, -1.40f);
    private static final float ROLL = 0.5f;
    /**
     * These are model-space points in sixty-fourths, except MUZZLE's z, which is in sixteenths.
     * SHOULDER is (0.3125, 0.125, 0) and serves as the rotation pivot.
     */
    private static final Vector3f SHOULDER = new Vector3f(20.0f / 64.0f, 8.0f / 64.0f, 0.0f);

    private static final Vector3f MUZZLE = new Vector3f(24.0f / 64.0f, 47.6f / 64.0f, -2.7f / 16.0f);

    private static float wristNdcX;
    private static float wristNdcY;
    private static float wristDepth;
    private static long wristTime;

    private GrappleFirstPerson() {}

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Each check below returns without cancelling, so the vanilla hand renders unless all of
        // them pass.
        if (player == null) return;
        HumanoidArm side = event.getHand() == InteractionHand.MAIN_HAND
                ? player.m_5737_() : player.m_5737_().m_20828_();
        if (side != HumanoidArm.LEFT) return;

        float progress = GrappleClient.armProgress(event.getPartialTick());
        if (progress <= 0f) return;
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (!(chest.m_41720_() instanceof MjolnirArmorItem)) return;

        if (!(mc.m_91290_().m_114382_(player) instanceof PlayerRenderer playerRenderer)) return;
        PlayerModel<AbstractClientPlayer> model = playerRenderer.m_7200_();
        HumanoidModel<?> armorModel = IClientItemExtensions.of(chest)
                .getHumanoidArmorModel(player, chest, EquipmentSlot.CHEST, model);
        if (!(armorModel instanceof MjolnirGeoArmorRenderer<?> renderer)) return;

        event.setCanceled(true);
        // Quadratic ease-out: a progress of 0.5 gives an ease of 0.75, three quarters of the arm's
        // travel.
        float ease = 1f - (1f - progress) * (1f - progress);
        float thrust = GrappleClient.thrust(event.getPartialTick());

        // At ease 0.75 and thrust 0 this is (0, -0.15, 0.0625). At ease 1 only the thrust terms
        // remain.
        Vector3f offset = new Vector3f(0f,
                -(1f - ease) * 0.6f + thrust * 0.03f,
                (1f - ease) * 0.25f - thrust * 0.12f);
        Vector3f neck = new Vector3f(SHOULDER_VIEW).add(SHOULDER.x, SHOULDER.y, 0f).add(offset);

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        poseStack.m_252880_(neck.x, neck.y, neck.z);
        poseStack.m_85841_(-1f, -1f, 1f);

        Vector3f aimView = new Vector3f(AIM_VIEW).add(offset);
        // offset is added to both neck and aimView, so it cancels in every component here. The aim
        // angles are the same at every progress and thrust, and only the position changes.
        Vector3f target = new Vector3f(neck.x - aimView.x, neck.y - aimView.y, aimView.z - neck.z);
        Vector3f aim = target.sub(SHOULDER).normalize();
        // With no offset, aim is about (-0.39, -0.35, -0.85), which gives xRot ≈ -1.93 rad and
        // yRot ≈ 0.43 rad.
        float xRot = (float) -Math.acos(aim.y);
        float yRot = (float) Math.atan2(-aim.x, -aim.z);
        poseStack.m_252880_(SHOULDER.x, SHOULDER.y, SHOULDER.z);
        poseStack.m_252781_(new Quaternionf().rotationZYX(0f, yRot, xRot).rotateY(ROLL));
        poseStack.m_252880_(-SHOULDER.x, -SHOULDER.y, -SHOULDER.z);

        model.f_102812_.m_104227_(5f, 2f, 0f);
        model.f_102812_.m_171327_(0f, 0f, 0f);

        renderer.renderFirstPersonArm(poseStack, HumanoidArm.LEFT, event.getPackedLight());

        // Project the muzzle point to screen space so the grapple line can start there
        Vector4f muzzle = new Vector4f(MUZZLE, 1f).mul(poseStack.m_85850_().m_252922_());
        Vector4f clip = new Vector4f(muzzle).mul(RenderSystem.getProjectionMatrix());
        // Only a w above 0.0001 is divided by, which keeps out points at or behind the camera
        // plane. Otherwise the previous values stay.
        if (clip.w > 0.0001f) {
            wristNdcX = clip.x / clip.w;
            wristNdcY = clip.y / clip.w;
            // View space faces negative z, so this is the muzzle's positive distance ahead of the
            // camera.
            wristDepth = -muzzle.z;
            wristTime = System.nanoTime();
        }
        poseStack.m_85849_();
    }

    public static @Nullable Vec3 wristInWorld(Camera camera) {
        if (System.nanoTime() - wristTime > 100_000_000L) return null;
        Vec3 onNearPlane = camera.m_167684_().m_167695_(wristNdcX, wristNdcY);
        // The near plane is taken to lie 0.05 from the camera, and the vector is scaled out to
        // wristDepth. A depth of 0.6 scales it by 12.
        return camera.m_90583_().m_82549_(onNearPlane.m_82490_(wristDepth / 0.05D));
    }
}
