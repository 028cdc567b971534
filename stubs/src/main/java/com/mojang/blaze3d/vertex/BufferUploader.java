// Stand-in for Blaze3D's BufferUploader (host API, not the real one): keeps each batch drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public final class BufferUploader {
    private static final List<BufferBuilder.RenderedBuffer> DRAWN = new ArrayList<>();

    private BufferUploader() {}

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        DRAWN.add(buffer);
    }

    public static List<BufferBuilder.RenderedBuffer> getDrawn() {
        return DRAWN;
    }
}
