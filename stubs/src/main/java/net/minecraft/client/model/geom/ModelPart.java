// Stand-in for Minecraft's ModelPart (host API, not the real one), written from the mod's calls: a
// posable part with its boxes and children. Drawing emits each box's faces to the vertex consumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Vector4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    /** A box: its corner and size in pixels. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

    /** A box's faces, as indices of its corners (bit 0 x, bit 1 y, bit 2 z). */
    private static final int[][] FACES = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};

    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float f_233553_ = 1.0F;
    public float f_233554_ = 1.0F;
    public float f_233555_ = 1.0F;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Map<String, ModelPart> getChildren() {
        return children;
    }

    public List<Cube> getCubes() {
        return cubes;
    }

    public void m_104227_(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    public void m_171327_(float xRot, float yRot, float zRot) {
        this.f_104203_ = xRot;
        this.f_104204_ = yRot;
        this.f_104205_ = zRot;
    }

    /** Takes over the other part's pivot and rotation. */
    public void m_104315_(ModelPart other) {
        this.f_233553_ = other.f_233553_;
        this.f_233554_ = other.f_233554_;
        this.f_233555_ = other.f_233555_;
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new org.joml.Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    /** Draws the visible part and its children: four vertices per box face. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        translateAndRotate(poseStack);
        for (Cube c : cubes) {
            float[][] corners = new float[8][];
            for (int i = 0; i < 8; i++) {
                corners[i] = new float[]{(i & 1) == 0 ? c.minX() : c.maxX(), (i & 2) == 0 ? c.minY() : c.maxY(),
                        (i & 4) == 0 ? c.minZ() : c.maxZ()};
            }
            for (int[] face : FACES) {
                for (int corner : face) {
                    float[] v = corners[corner];
                    Vector4f p = poseStack.m_85850_().m_252922_().transform(new Vector4f(v[0] / 16f, v[1] / 16f, v[2] / 16f, 1));
                    // Every vertex gets texture coordinates 0,0 and an upward normal in this stub,
                    // while Minecraft's part sends each face's own UVs and its normal turned with
                    // the pose.
                    buffer.vertex(p.x(), p.y(), p.z()).m_85950_(r, g, b, a).m_7421_(0, 0).m_86008_(overlay).m_85969_(light)
                            .normal(0, 1, 0).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }
}
