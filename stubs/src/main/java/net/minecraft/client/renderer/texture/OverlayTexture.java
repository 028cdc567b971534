// Stand-in for Minecraft's OverlayTexture (host API, not the real one), written from the mod's calls.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** No hurt or white flash. */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {}
}
