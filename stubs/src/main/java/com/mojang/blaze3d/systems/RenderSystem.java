// Stand-in for Blaze3D's RenderSystem (host API, not the real one), written from the mod's calls:
// the render state the calls set, kept to be read back.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {
    private static boolean blend;
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static ShaderInstance shader;
    private static Matrix4f projectionMatrix = new Matrix4f();

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static boolean isBlendEnabled() { return blend; }
    /**
     * Does nothing in this stub, unlike Blaze3D, where it sets the usual source-alpha,
     * one-minus-source-alpha blend function.
     */
    public static void defaultBlendFunc() {}

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static ShaderInstance getShader() {
        return shader;
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static void setProjectionMatrix(Matrix4f matrix) {
        projectionMatrix = matrix;
    }
}
