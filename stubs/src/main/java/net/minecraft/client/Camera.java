// Stand-in for Minecraft's Camera (host API, not the real one), written from the mod's calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** The eye: where it is and where it looks, with its near plane. */
public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;

    public void setup(Vec3 position, float xRot, float yRot) {
        this.position = position;
        this.xRot = xRot;
        this.yRot = yRot;
    }

    public Vec3 m_90583_() {
        return position;
    }

    public NearPlane m_167684_() {
        Vec3 forward = Vec3.directionFromRotation(xRot, yRot);
        Vec3 up = Vec3.directionFromRotation(xRot - 90, yRot);
        Vec3 left = Vec3.directionFromRotation(0, yRot - 90);
        double h = Math.tan(Math.toRadians(70 / 2.0)) * 0.05;
        double w = h * 16 / 9.0;
        return new NearPlane(forward.m_82490_(0.05), left.m_82490_(w), up.m_82490_(h));
    }

    /** The near plane's centre and its half-axes. */
    public static class NearPlane {
        private final Vec3 forward;
        private final Vec3 left;
        private final Vec3 up;

        NearPlane(Vec3 forward, Vec3 left, Vec3 up) {
            this.forward = forward;
            this.left = left;
            this.up = up;
        }

        /** The point at normalised screen coordinates (-1..1 each), relative to the eye. */
        public Vec3 m_167695_(float x, float y) {
            return forward.m_82549_(up.m_82490_(y)).m_82546_(left.m_82490_(x));
        }
    }
}
