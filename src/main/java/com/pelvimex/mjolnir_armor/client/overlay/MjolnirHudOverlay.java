/*
 * Draws a visor HUD on the client after the hotbar overlay: a full-screen texture chosen by the
 * worn armor set, a shield bar filled from MjolnirArmor.CLIENT_SHIELD_VALUE and, for the Mk VI
 * style only, a grapple readout under the crosshair. The event handler picks a HudStyle, maps the
 * 1280x720 design space onto the window, and passes that origin and scale to drawShieldBar.
 * Slot-shaped styles are filled by fillShape with a vertical gradient from colorAt, while band
 * styles go through drawBands and fillBand and shrink toward their center. Both paths add colored
 * quads to one buffer that is drawn once per frame. The static lastShield and lastRiseMs carry
 * state between frames so a rising shield can show a glow.
 */
package com.pelvimex.mjolnir_armor.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.client.GrappleClient;
import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.Grappleshot;

import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT)
public class MjolnirHudOverlay {

    /**
     * Design space for every slot, band and colour-key coordinate; a point p lands on screen at
     * hud origin + p * scale.
     */
    private static final int HUD_ORIGINAL_WIDTH = 1280;
    private static final int HUD_ORIGINAL_HEIGHT = 720;
    /**
     * Shield value that counts as a full bar; 45 gives a fill of 0.45, and values outside 0..100
     * are clamped to 0 or 1.
     */
    private static final float MAX_SHIELD = 100.0F;

    /**
     * Rows of points are [x, yTop, yBottom] in ascending x; top and bottom are RGB only, and alpha
     * is added when drawn. center and half assume the first and last points are the horizontal
     * extremes.
     */
    private record Band(float[][] points, float[] top, float[] bottom) {
        float center() { return (points[0][0] + points[points.length - 1][0]) / 2f; }
        float half() { return (points[points.length - 1][0] - points[0][0]) / 2f; }
        float yTop(float x) { return along(x, 1); }
        float yBottom(float x) { return along(x, 2); }
        /**
         * Linear interpolation of column k at x between neighbouring points; an x left of the
         * first point gets the first value because lerp clamps t, and an x past the last point
         * returns the last value. Equal x values use t = 0 to avoid dividing by zero.
         */
        private float along(float x, int k) {
            for (int i = 0; i + 1 < points.length; i++) {
                if (x <= points[i + 1][0]) {
                    float[] a = points[i];
                    float[] b = points[i + 1];
                    float t = b[0] == a[0] ? 0f : (x - a[0]) / (b[0] - a[0]);
                    return lerp(a[k], b[k], t);
                }
            }
            return points[points.length - 1][k];
        }
    }

    // [screenY, xMin, xMax]
    private static final float[][] SLOT_MK_VI = {
        {47f, 520f, 770f}, {66f, 499f, 788f}, {70f, 499f, 788f}, {72f, 501.5f, 785.5f}
    };
    // [screenY, R, G, B]
    private static final float[][] COLORS_BLUE = {
        {47f, 228f, 246f, 255f}, {49f, 150f, 215f, 255f}, {59.5f, 88f, 168f, 240f},
        {70.5f, 56f, 122f, 208f}, {72f, 40f, 100f, 180f}
    };
    /**
     * Same y stops as COLORS_BLUE with an amber palette, so both styles break their gradient at
     * the same rows.
     */
    private static final float[][] COLORS_ODST = {
        {47f, 255f, 255f, 228f}, {49f, 255f, 251f, 150f}, {59.5f, 240f, 204f, 88f},
        {70.5f, 208f, 158f, 56f}, {72f, 180f, 136f, 40f}
    };

    /**
     * Mirrors a half profile of offsets from cx into 2n-1 points in ascending x. The input must
     * run from the most negative offset up to a final offset of 0, which lands on the middle index
     * and is written twice with the same values; here 640-140 = 500 becomes out[0] and 640+140 =
     * 780 becomes out[14].
     */
    private static float[][] symmetric(float cx, float[][] half) {
        float[][] out = new float[half.length * 2 - 1][];
        for (int i = 0; i < half.length; i++) {
            out[i] = new float[] { cx + half[i][0], half[i][1], half[i][2] };
            out[out.length - 1 - i] = new float[] { cx - half[i][0], half[i][1], half[i][2] };
        }
        return out;
    }

    /**
     * The bar spans x 500..780 with center 640 and half 140, and its thickness grows from 3 at the
     * tips (56..59) to 15 in the middle (82..97).
     */
    private static final Band LOCKE_SHIELD = new Band(
        symmetric(640f, new float[][] {
            {-140f, 56f, 59f}, {-125f, 57f, 66f}, {-110f, 63f, 74f}, {-95f, 69f, 82f},
            {-80f, 75f, 89f}, {-65f, 80f, 95f}, {-50f, 81f, 96f}, {0f, 82f, 97f}
        }),
        new float[] { 240f, 255f, 255f }, new float[] { 160f, 238f, 250f });

    private static final HudStyle STYLE_MK_VI =
        new HudStyle(new ResourceLocation("mjolnir_armor", "textures/gui/mjolnir_hud.png"), SLOT_MK_VI, COLORS_BLUE, null, false);
    private static final HudStyle STYLE_ODST =
        new HudStyle(new ResourceLocation("mjolnir_armor", "textures/gui/mjolnir_hud_odst.png"), SLOT_MK_VI, COLORS_ODST, null, false);
    /**
     * Locke has no slot or colors, so the HudStyle slot accessors must never run for it;
     * drawShieldBar returns after drawing bands, before xMin is called. It also stretches to the
     * full window.
     */
    private static final HudStyle STYLE_LOCKE =
        new HudStyle(new ResourceLocation("mjolnir_armor", "textures/gui/mjolnir_hud_locke.png"), null, null, new Band[] { LOCKE_SHIELD }, true);

    /**
     * 0.95 of 255 is about 242, the alpha used for every gradient and band colour.
     */
    private static final float BAR_ALPHA = 0.95f;
    /**
     * Glow width in design units, scaled with the bar.
     */
    private static final float GLOW_W = 6f;
    /**
     * The glow stays on for this long after the most recent rise in the shield value.
     */
    private static final long GLOW_MS = 350;

    /**
     * Any set other than LOCKE and SPARTAN_IV falls back to the Mk VI frame.
     */
    private static HudStyle styleOf(ArmorUtils.MjolnirSet set) {
        return switch (set) {
            case LOCKE -> STYLE_LOCKE;
            case SPARTAN_IV -> STYLE_ODST;
            default -> STYLE_MK_VI;
        };
    }

    /** Per-style shield bar frame. In Minecraft screen coordinates: +x right, +y DOWN. */
    private record HudStyle(ResourceLocation texture, float[][] slot, float[][] colors, Band[] bands, boolean stretch) {
        /**
         * top and bottom assume slot rows are sorted by ascending y.
         */
        float top() { return slot[0][0]; }
        float bottom() { return slot[slot.length - 1][0]; }
        float left(float y) { return edge(y, 1); }
        float right(float y) { return edge(y, 2); }
        /**
         * Scans every row, so for SLOT_MK_VI the result is 499 and xMax is 788.
         */
        float xMin() { float m = Float.MAX_VALUE; for (float[] p : slot) m = Math.min(m, p[1]); return m; }
        float xMax() { float m = -Float.MAX_VALUE; for (float[] p : slot) m = Math.max(m, p[2]); return m; }
        /**
         * Same piecewise-linear lookup as Band.along, taken over y; side 1 is the left edge and
         * side 2 the right.
         */
        private float edge(float y, int side) {
            for (int i = 0; i + 1 < slot.length; i++) {
                if (y <= slot[i + 1][0]) {
                    float[] a = slot[i];
                    float[] b = slot[i + 1];
                    float t = b[0] == a[0] ? 0f : (y - a[0]) / (b[0] - a[0]);
                    return lerp(a[side], b[side], t);
                }
            }
            return slot[slot.length - 1][side];
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Draws only on the post event of the hotbar overlay, so the HUD is painted once per frame
        // on top of the hotbar.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Only shown in first person
        if (player == null || !mc.f_91066_.m_92176_().m_90612_()) return;
        if (!ArmorUtils.isVisorOnline(player)) return;

        HudStyle style = styleOf(ArmorUtils.fullSetOf(player));

        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();
        float scaleX = (float) screenWidth / HUD_ORIGINAL_WIDTH;
        float scaleY = (float) screenHeight / HUD_ORIGINAL_HEIGHT;
        // Non-stretch styles use the smaller scale and are letterboxed. At 2560x1080, scaleX is
        // 2.0 and scaleY is 1.5, so 1.5 is used, hudWidth is 1920 and x is (2560-1920)/2 = 320.
        // Stretch styles keep separate scales and fill the window.
        if (!style.stretch()) scaleX = scaleY = Math.min(scaleX, scaleY);

        int hudWidth = style.stretch() ? screenWidth : (int) (HUD_ORIGINAL_WIDTH * scaleX);
        int hudHeight = style.stretch() ? screenHeight : (int) (HUD_ORIGINAL_HEIGHT * scaleY);
        int x = (screenWidth - hudWidth) / 2;
        int y = (screenHeight - hudHeight) / 2;

        GuiGraphics guiGraphics = event.getGuiGraphics();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The visor texture is drawn at 80% opacity; the shader colour is reset so later GUI draws
        // are not tinted.
        RenderSystem.setShaderColor(1f, 1f, 1f, 0.8f);
        guiGraphics.m_280163_(style.texture(), x, y, 0f, 0f, hudWidth, hudHeight, hudWidth, hudHeight);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();

        drawShieldBar(guiGraphics, MjolnirArmor.CLIENT_SHIELD_VALUE, x, y, scaleX, scaleY, style);

        // Grapple readout: range tick when idle, thin cooldown bar while recovering.
        if (style == STYLE_MK_VI && mc.f_91074_ != null && Grappleshot.canUse(mc.f_91074_)) {
            drawGrappleIndicator(guiGraphics, screenWidth, screenHeight, mc.f_91074_);
        }
    }

    private static void drawGrappleIndicator(GuiGraphics g, int screenWidth, int screenHeight, LocalPlayer player) {
        int cx = screenWidth / 2;
        int y = screenHeight / 2 + 8;

        // The remaining cooldown scales a 16 px bar; with left 0.25 the filled part is round(16 *
        // 0.75) = 12 px over a dark track.
        float left = GrappleClient.cooldownLeft(player);
        if (left > 0f) {
            g.m_280509_(cx - 8, y + 1, cx + 8, y + 3, 0x80202020);
            g.m_280509_(cx - 8, y + 1, cx - 8 + Math.round(16 * (1f - left)), y + 3, 0xC0D89A34);
            return;
        }
        // No range tick while a hook is out
        if (GrappleHookEntity.clientHookOf(player) != null) return;

        // Any pick result other than MISS within Grappleshot.RANGE gives the bright tick; the two
        // colours differ only in alpha (0xF0 vs 0x50).
        boolean inRange = player.m_19907_(Grappleshot.RANGE, 1f, false).m_6662_() != HitResult.Type.MISS;
        int color = inRange ? 0xF0FFC85A : 0x50FFC85A;

        // Corner-bracket range tick
        int s = 2;
        // With s = 2 this draws two 1 px posts at cx-2 and cx+1, a 4 px crossbar at y+2 and a 2 px
        // stem below it.
        g.m_280509_(cx - s, y, cx - s + 1, y + 2, color);
        g.m_280509_(cx + s - 1, y, cx + s, y + 2, color);
        g.m_280509_(cx - s, y + 2, cx + s, y + 3, color);
        g.m_280509_(cx - 1, y + 3, cx + 1, y + 5, color);
    }

    /**
     * A value of -1 marks that no frame has been seen yet, so the first frame never counts as a
     * rise.
     */
    private static float lastShield = -1f;
    private static long lastRiseMs;

    private static void drawShieldBar(GuiGraphics guiGraphics, float shieldValue, int hudX, int hudY, float sx, float sy, HudStyle style) {
        float fill = Math.max(0f, Math.min(1f, shieldValue / MAX_SHIELD));
        long now = System.currentTimeMillis();
        // Compared with the previous frame's value; a shield that keeps rising keeps moving
        // lastRiseMs forward.
        if (shieldValue > lastShield && lastShield >= 0f) lastRiseMs = now;
        lastShield = shieldValue;
        // The glow shows only while the bar is not full and less than GLOW_MS has passed since the
        // last rise.
        boolean recharging = fill < 1f && now - lastRiseMs < GLOW_MS;

        // Vertices go through the current pose matrix so they follow any transform on guiGraphics.
        Matrix4f m = guiGraphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        // Every quad for the bar is batched into this single position-and-colour buffer; each path
        // must end it with one upload and then disable blending.
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        if (style.bands() != null) {
            drawBands(b, m, hudX, hudY, sx, sy, style.bands(), fill, recharging, now);
            BufferUploader.m_231202_(b.m_231175_());
            RenderSystem.disableBlend();
            return;
        }

        float xMin = style.xMin();
        float xMax = style.xMax();

        if (fill <= 0f) {
            // A 1 s sine pulse from 0 to 1 gives the red alpha 51..127.5 across the whole empty
            // slot.
            float pulse = 0.5f + 0.5f * (float) Math.sin((now / 1000.0) * Math.PI * 2.0);
            float[] red = { 255f, 60f, 50f, 255f * (0.2f + 0.3f * pulse) };
            fillShape(b, m, hudX, hudY, sx, sy, style, xMin, xMax, red, red);
        } else {
            // The bar depletes from the right. On Mk VI a fill of 0.5 gives 499 + 0.5 * 289 =
            // 643.5, and the glow covers 637.5..643.5; any part outside the slot is clipped in
            // fillShape.
            float front = xMin + fill * (xMax - xMin);
            fillShape(b, m, hudX, hudY, sx, sy, style, xMin, front, null, null);
            if (recharging) {
                // Leading-edge glow while the shield is rising
                float[] white = { 255f, 255f, 255f, 180f };
                fillShape(b, m, hudX, hudY, sx, sy, style, front - GLOW_W, front, white, white);
            }
        }

        BufferUploader.m_231202_(b.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Screen-symmetric bar: mirrored about its own center line, squeezing inward for
     * linear depletion. Uses the band's own top/bottom colors. */
    private static void drawBands(BufferBuilder b, Matrix4f m, int hudX, int hudY, float sx, float sy,
                                  Band[] bands, float fill, boolean recharging, long now) {
        // Each band is handled on its own; an empty shield draws the whole band pulsing red, as on
        // the slot path.
        for (Band band : bands) {
            float x0 = band.points()[0][0];
            float x1 = band.points()[band.points().length - 1][0];

            if (fill <= 0f) {
                float pulse = 0.5f + 0.5f * (float) Math.sin((now / 1000.0) * Math.PI * 2.0);
                float[] red = { 255f, 60f, 50f, 255f * (0.2f + 0.3f * pulse) };
                fillBand(b, m, hudX, hudY, sx, sy, band, x0, x1, red, red);
                continue;
            }

            float c = band.center();
            // The fill shrinks evenly toward the center; with fill 0.5 the Locke band runs 640 ±
            // 70, that is 570..710.
            float h = fill * band.half();
            float[] top = { band.top()[0], band.top()[1], band.top()[2], BAR_ALPHA * 255f };
            float[] bottom = { band.bottom()[0], band.bottom()[1], band.bottom()[2], BAR_ALPHA * 255f };
            fillBand(b, m, hudX, hudY, sx, sy, band, c - h, c + h, top, bottom);

            if (recharging) {
                float[] white = { 255f, 255f, 255f, 180f };
                // The glow is capped at h so the two end glows never reach past the lit span;
                // below h = 6 they cover all of it.
                float g = Math.min(GLOW_W, h);
                fillBand(b, m, hudX, hudY, sx, sy, band, c - h, c - h + g, white, white);
                fillBand(b, m, hudX, hudY, sx, sy, band, c + h - g, c + h, white, white);
            }
        }
    }

    /** Fill a band between HUD x0 and x1 as quads. */
    private static void fillBand(BufferBuilder b, Matrix4f m, int hudX, int hudY, float sx, float sy,
                                 Band band, float x0, float x1, float[] colorTop, float[] colorBottom) {
        // An empty or inverted range draws nothing.
        if (x1 <= x0) return;
        TreeSet<Float> xs = new TreeSet<>();
        xs.add(x0);
        xs.add(x1);
        // Interior band points are added as breaks so each quad follows one straight segment of
        // the outline; the TreeSet sorts the breaks and drops duplicates.
        for (float[] p : band.points()) if (p[0] > x0 && p[0] < x1) xs.add(p[0]);

        Float xa = null;
        for (float xb : xs) {
            if (xa != null) {
                // Vertices go top-left, bottom-left, bottom-right, top-right, the same winding as
                // quad.
                vertex(b, m, hudX + xa * sx, hudY + band.yTop(xa) * sy, colorTop);
                vertex(b, m, hudX + xa * sx, hudY + band.yBottom(xa) * sy, colorBottom);
                vertex(b, m, hudX + xb * sx, hudY + band.yBottom(xb) * sy, colorBottom);
                vertex(b, m, hudX + xb * sx, hudY + band.yTop(xb) * sy, colorTop);
            }
            xa = xb;
        }
    }

    /**
     * Fill [x0,x1] as quads clipped to the slot shape, edge corners added
     * so the diagonal wedges come out right */
    private static void fillShape(BufferBuilder b, Matrix4f m, int hudX, int hudY, float sx, float sy,
                                  HudStyle style, float x0, float x1, float[] colorTop, float[] colorBottom) {
        // Horizontal cuts are made at slot rows, at interior colour keys so the per-row colours
        // match colorAt's piecewise gradient, and wherever x0 or x1 crosses a sloped edge. For
        // example x = 510 crosses the left edge from 520 at y 47 to 499 at y 66, and adds y = 47 +
        // (10/21) * 19, about 56.05, so the clip corner becomes a vertex.
        TreeSet<Float> ys = new TreeSet<>();
        float[][] slot = style.slot();
        for (float[] p : slot) ys.add(p[0]);
        for (float[] k : style.colors()) if (k[0] > style.top() && k[0] < style.bottom()) ys.add(k[0]);
        for (int i = 0; i + 1 < slot.length; i++) {
            float[] a = slot[i];
            float[] c = slot[i + 1];
            for (float x : new float[] { x0, x1 })
                for (int side = 1; side <= 2; side++)
                    if (a[side] != c[side] && (x - a[side]) * (x - c[side]) < 0f)
                        ys.add(a[0] + (x - a[side]) / (c[side] - a[side]) * (c[0] - a[0]));
        }

        Float ya = null;
        for (float yb : ys) {
            if (ya != null) {
                // Each row's span is clamped to [x0, x1]; a strip empty at both rows is skipped,
                // and max(la, ra) turns a negative width into zero so that end becomes a point.
                float la = Math.max(style.left(ya), x0);
                float ra = Math.min(style.right(ya), x1);
                float lb = Math.max(style.left(yb), x0);
                float rb = Math.min(style.right(yb), x1);
                if (ra > la || rb > lb) {
                    // When no colour is passed in, each row gets the gradient colour at its own y.
                    float[] ca = colorTop != null ? colorTop : colorAt(ya, style.colors());
                    float[] cb = colorBottom != null ? colorBottom : colorAt(yb, style.colors());
                    quad(b, m, hudX + la * sx, hudX + Math.max(la, ra) * sx, hudY + ya * sy,
                        hudX + lb * sx, hudX + Math.max(lb, rb) * sx, hudY + yb * sy, ca, cb);
                }
            }
            ya = yb;
        }
    }

    /** One filled quad given the two edge x-pairs and their colors; degenerates become triangles. */
    private static void quad(BufferBuilder b, Matrix4f m, float xlTop, float xrTop, float yTop,
                             float xlBot, float xrBot, float yBot, float[] cTop, float[] cBot) {
        vertex(b, m, xlTop, yTop, cTop);
        vertex(b, m, xlBot, yBot, cBot);
        vertex(b, m, xrBot, yBot, cBot);
        vertex(b, m, xrTop, yTop, cTop);
    }

    private static void vertex(BufferBuilder b, Matrix4f m, float x, float y, float[] c) {
        // Colour components are stored as 0..255 and converted to the 0..1 range here.
        b.m_252986_(m, x, y, 0f).m_85950_(c[0] / 255f, c[1] / 255f, c[2] / 255f, c[3] / 255f).m_5752_();
    }

    /**
     * Finds the pair of keys around y; columns 1..3 are R, G, B. A y outside the keys falls back
     * to the first and last key, and the clamped t gives the end colour. Alpha is always
     * BAR_ALPHA.
     */
    private static float[] colorAt(float y, float[][] keys) {
        float[] a = keys[0];
        float[] c = keys[keys.length - 1];
        for (int i = 0; i + 1 < keys.length; i++) {
            if (y >= keys[i][0] && y <= keys[i + 1][0]) {
                a = keys[i];
                c = keys[i + 1];
                break;
            }
        }
        float t = c[0] == a[0] ? 0f : (y - a[0]) / (c[0] - a[0]);
        return new float[] { lerp(a[1], c[1], t), lerp(a[2], c[2], t), lerp(a[3], c[3], t), BAR_ALPHA * 255f };
    }

    /**
     * t is clamped to [0, 1], so every interpolation above holds its end value instead of
     * extrapolating.
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * Math.max(0f, Math.min(1f, t));
    }
}
