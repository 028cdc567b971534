// Stand-in for Blaze3D's BufferBuilder (host API, not the real one), written from the mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class BufferBuilder extends RecordingVertexConsumer {
    /** A finished batch: its mode, format and vertices. */
    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {}

    private VertexFormat.Mode mode;
    private VertexFormat format;
    private boolean building;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        this.building = true;
        this.mode = mode;
        this.format = format;
        getVertices().clear();
    }

    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new RenderedBuffer(mode, format, List.copyOf(getVertices()));
    }
}
