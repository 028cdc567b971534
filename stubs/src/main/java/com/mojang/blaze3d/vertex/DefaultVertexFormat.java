// Stand-in for Blaze3D's DefaultVertexFormat (host API, not the real one), written from the mod's calls.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    /** Position and colour. */
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");

    private DefaultVertexFormat() {}
}
