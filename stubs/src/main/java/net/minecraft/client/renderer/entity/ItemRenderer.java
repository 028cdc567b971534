// Stand-in for Minecraft's ItemRenderer (host API, not the real one), written from the mod's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /** The armor buffer of the render type; with a glint, that of the glint type. */
    public static VertexConsumer m_115184_(MultiBufferSource buffers, RenderType type, boolean noEntity, boolean withGlint) {
        return buffers.m_6299_(withGlint ? new RenderType("armor_glint", type.texture()) : type);
    }
}
