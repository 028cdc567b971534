/*
 * Draws a flying grapple hook as a textured model pointed along the line from the thrower's hand
 * to the hook, with a thin square cable running back along that line. The render method picks a
 * start point: the hand from handPos for a player owner, otherwise one velocity step behind the
 * hook. It normalizes the hook-minus-start vector and cancels the scale already in the pose. It
 * then rotates local +Z onto that direction. The hook model is drawn under an extra body-height
 * scale that is popped before the cable is drawn, so the cable keeps true world length.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pelvimex.mjolnir_armor.client.GrappleFirstPerson;
import com.pelvimex.mjolnir_armor.client.model.GrappleHookModel;
import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GrappleHookRenderer extends EntityRenderer<GrappleHookEntity> {

        private static final ResourceLocation TEXTURE = new ResourceLocation("mjolnir_armor",
            "textures/entity/grapple_hook.png");
        /**
         * Half the width of the cable's square cross-section in blocks, so the cable is 0.05
         * blocks across.
         */
        private static final float CABLE = 0.025F;
        // UV-точка текстуры, которой окрашен трос.
        private static final float CABLE_U = 15.25F / 16.0F;
        private static final float CABLE_V = 14.5F / 16.0F;

        private final GrappleHookModel model;

        public GrappleHookRenderer(EntityRendererProvider.Context context) {
            super(context);
            this.model = new GrappleHookModel(context.m_174023_(GrappleHookModel.LAYER));
        }

        @Override
            public void m_7392_(GrappleHookEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                MultiBufferSource buffer, int packedLight) {
            Vec3 hook = entity.m_20318_(partialTicks);
            Entity owner = entity.m_19749_();
            // With no player owner the cable spans one tick of motion: velocity (0, 0, 0.5) gives
            // a start point 0.5 blocks behind the hook.
            Vec3 from = owner instanceof Player player ? handPos(player, partialTicks) : hook.m_82546_(entity.m_20184_());
            Vec3 delta = hook.m_82546_(from);
            float len = (float) delta.m_82553_();
            // Below 1e-4 the division would blow up, so the direction falls back to +Z and the
            // cable becomes a near-zero-length stub.
            Vec3 dir = len > 1.0E-4F ? delta.m_82490_(1.0F / len) : new Vec3(0, 0, 1);

            poseStack.m_85836_();
            // Снимаем масштаб render-матрицы, чтобы хук летел по реальному направлению.
            Vector3f renderScale = poseStack.m_85850_().m_252922_().getScale(new Vector3f());
            poseStack.m_85841_(1.0F / renderScale.x, 1.0F / renderScale.y, 1.0F / renderScale.z);
            // Yaw about Y turns local +Z toward the horizontal heading; dir (1, 0, 0) gives
            // atan2(1, 0) = π/2.
            poseStack.m_252781_(Axis.f_252436_.m_252961_((float) Math.atan2(dir.f_82479_, dir.f_82481_)));
            // Pitch is applied in local space before the yaw, so local +Z ends up exactly on dir.
            // The sign makes positive y tilt it upward, and the clamp keeps asin defined when
            // rounding pushes y just past ±1.
            poseStack.m_252781_(Axis.f_252529_.m_252961_((float) -Math.asin(Mth.m_14008_(dir.f_82480_, -1.0, 1.0))));

            VertexConsumer cutout = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
            // Модель хука рисуется в масштабе роста владельца; трос — отдельной кубоидальной лентой.
            poseStack.m_85836_();
            // Standing height over 1.8, so a 0.9-tall owner draws a half-size hook; a null owner
            // gets 1.
            float bodyScale = owner != null ? owner.m_6972_(Pose.STANDING).f_20378_ / 1.8F : 1.0F;
            poseStack.m_85841_(bodyScale, bodyScale, bodyScale);
            model.m_7695_(poseStack, cutout, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            // Popping here keeps bodyScale off the cable, whose length must stay len in world
            // units.
            poseStack.m_85849_();
            // The hook sits at the origin and local -Z points back toward the start point, so a
            // cable from z = -len to 0 ends at the hand.
            cable(poseStack.m_85850_(), cutout, len, packedLight);

            poseStack.m_85849_();
            // The base renderer gets the pose exactly as it came in, because both pushes are
            // popped first.
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }

        private static void cable(PoseStack.Pose pose, VertexConsumer builder, float len, int light) {
            float s = CABLE;
            // Each row holds x0, y0, x1, y1 of one long edge pair of the square, followed by that
            // face's normal nx, ny; the first row is the +X face spanning y from -s to +s.
            float[][] sides = {
                {+s, -s, +s, +s, +1, 0},
                {-s, +s, -s, -s, -1, 0},
                {-s, +s, +s, +s, 0, +1},
                {+s, -s, -s, -s, 0, -1}
            };
            // Each side becomes one quad from the far end (-len) to the hook end (0); the two
            // square ends are left open.
            for (float[] side : sides) {
                cableVertex(pose, builder, side[0], side[1], -len, side[4], side[5], light);
                cableVertex(pose, builder, side[2], side[3], -len, side[4], side[5], light);
                cableVertex(pose, builder, side[2], side[3], 0, side[4], side[5], light);
                cableVertex(pose, builder, side[0], side[1], 0, side[4], side[5], light);
            }
        }

        private static void cableVertex(PoseStack.Pose pose, VertexConsumer builder, float x, float y, float z,
                                        float nx, float ny, int light) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normal = pose.m_252943_();
            // The colour is opaque white and every vertex uses the same UV, so the whole cable
            // takes the colour of a single texel. The normal's z is 0 because each face runs
            // parallel to the cable.
            builder.m_252986_(matrix, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(CABLE_U, CABLE_V)
                   .m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                   .m_252939_(normal, nx, ny, 0).m_5752_();
        }

        /**
         * Мировая точка руки, из которой выпущен хук. В первом лице — по кисти во вьюмодели;
         * в остальных случаях — от плеча вперёд по взгляду, с учётом роста игрока.
         */
        private Vec3 handPos(Player player, float partialTicks) {
            Minecraft mc = Minecraft.m_91087_();
            // The wrist position is used only for the local player and only while the camera is
            // in first person.
            if (player == mc.f_91074_ && mc.f_91066_.m_92176_().m_90612_()) {
                // The wrist point can be null, which falls through to the near-plane estimate
                // below.
                Vec3 wrist = GrappleFirstPerson.wristInWorld(f_114476_.f_114358_);
                if (wrist != null) {
                    return wrist;
                }
                // Запасной путь: точка на ближней плоскости камеры, масштабированная по FOV.
                double scale = 960.0 / mc.f_91066_.m_231837_().m_231551_();
                Vec3 handWorld = f_114476_.f_114358_.m_167684_().m_167695_(-0.55F, -0.5F).m_82490_(scale);
                return f_114476_.f_114358_.m_90583_().m_82549_(handWorld);
            }
            // For a 1.8-tall player scale is 1, giving a shoulder 0.3125 to the side and 1.375 up,
            // then 0.7 along the look vector.
            double scale = player.m_6972_(Pose.STANDING).f_20378_ / 1.8;
            // The body yaw is interpolated between the previous and current tick; the horizontal
            // side vector is +X when the yaw is 0.
            double yaw = Math.toRadians(Mth.m_14179_(partialTicks, player.f_20884_, player.f_20883_));
            Vec3 right = new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
            // The shoulder sits 1.375 blocks up, or 1.15 while crouching, and both are scaled
            // by height.
            double shoulderY = scale * (player.m_6047_() ? 1.15 : 1.375);
            Vec3 shoulder = player.m_20318_(partialTicks).m_82549_(right.m_82490_(0.3125 * scale))
                    .m_82520_(0, shoulderY, 0);
            return shoulder.m_82549_(player.m_20252_(partialTicks).m_82490_(0.7 * scale));
        }

        @Override
        public ResourceLocation m_5478_(GrappleHookEntity entity) {
            return TEXTURE;
        }
    }
