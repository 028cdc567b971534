// Stand-in for Blaze3D's vertex buffers (host API, not the real one): draws nothing, keeps each
// finished vertex (position and colour) so a run or a test can read back what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class RecordingVertexConsumer implements VertexConsumer {
    /** One finished vertex. */
    public record Vertex(double x, double y, double z, float r, float g, float b, float a) {}

    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private float r = 1, g = 1, b = 1, a = 1;

    @Override
    public VertexConsumer vertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_86008_(int overlay) { return this; }
    @Override public VertexConsumer m_85969_(int light) { return this; }
    @Override public VertexConsumer normal(float x, float y, float z) { return this; }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, r, g, b, a));
        r = g = b = a = 1;
    }

    public List<Vertex> getVertices() {
        return vertices;
    }
}
