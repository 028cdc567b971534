// Stand-in for Minecraft's VoxelShape (host API, not the real one), written from the mod's calls: one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB bounds;

    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    /** The box that holds the shape, in the block's own coordinates (0 to 1). */
    public AABB m_83215_() {
        return bounds;
    }
}
