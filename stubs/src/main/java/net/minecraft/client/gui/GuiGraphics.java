// Stand-in for Minecraft's GuiGraphics (host API, not the real one), written from the mod's calls:
// draws nothing, keeps the blits and fills asked for.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** A texture drawn over a rectangle, with the shader alpha at the time. */
    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float alpha) {}

    /** A rectangle filled with an ARGB colour. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    private final PoseStack pose = new PoseStack();
    private final List<Blit> blits = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height, RenderSystem.getShaderColor()[3]));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public List<Blit> getBlits() {
        return blits;
    }

    public List<Fill> getFills() {
        return fills;
    }
}
