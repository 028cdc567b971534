// Stand-in for Blaze3D's VertexFormat (host API, not the real one), written from the mod's calls.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode { LINES, TRIANGLES, QUADS }
}
