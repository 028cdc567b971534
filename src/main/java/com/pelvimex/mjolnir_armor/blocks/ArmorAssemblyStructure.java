/*
 * Pure position maths with no state: it turns a variant's controller-relative cell lists into
 * world positions for a given facing, and builds the plate and render boxes around the controller.
 */
package com.pelvimex.mjolnir_armor.blocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** Shape-only helpers for the station's footprint. */
public final class ArmorAssemblyStructure {
    private ArmorAssemblyStructure() {}

    /**
     * Maps a local model-space cell to world space following the placed (and
     * horizontally rotated) station.
     */
    public static BlockPos toWorld(BlockPos controller, Direction facing, int x, int y, int z) {
        // y never changes. NORTH, and any vertical facing, takes the default identity case; SOUTH
        // negates x and z; WEST maps (x, z) to (z, -x); EAST maps (x, z) to (-z, x). Example:
        // local (1, 0, 0) becomes offset (0, 0, 1) facing EAST and (0, 0, -1) facing WEST.
        return switch (facing) {
            case SOUTH -> controller.m_7918_(-x, y, -z);
            case WEST  -> controller.m_7918_(z, y, -x);
            case EAST  -> controller.m_7918_(-z, y, x);
            default    -> controller.m_7918_(x, y, z);
        };
    }

    /**
     * Builds a new list in the same order as the local cells, so callers can change it without
     * touching the variant's lists.
     */
    private static List<BlockPos> toWorld(List<BlockPos> local, BlockPos controller, Direction facing) {
        List<BlockPos> out = new ArrayList<>(local.size());
        for (BlockPos p : local) {
            out.add(toWorld(controller, facing, p.m_123341_(), p.m_123342_(), p.m_123343_()));
        }
        return out;
    }

    /**
     * Covers every footprint cell, ring cells included; ringParts below returns only the ring.
     */
    public static List<BlockPos> worldParts(StationVariant variant, BlockPos controller, Direction facing) {
        return toWorld(variant.partCells(), controller, facing);
    }

    public static List<BlockPos> ringParts(StationVariant variant, BlockPos controller, Direction facing) {
        return toWorld(variant.ringCells(), controller, facing);
    }

    /** The controller cell stretched three blocks upward. */
    public static AABB plate(BlockPos controller) {
        return new AABB(controller).m_82363_(0, 3, 0);
    }

    /** Render bounds covering the station's width and height. */
    public static AABB renderBounds(StationVariant variant, BlockPos controller) {
        // The float 9.0f * scale is rounded up: LARGE gives ceil(7.4999997) = 8, SMALL gives
        // ceil(5.58) = 6. The height above the controller is topY + 2, which is 6 for LARGE and 5
        // for SMALL.
        double r = Math.ceil(9.0f * variant.scale);
        return new AABB(controller).m_82377_(r, 0, r).m_82363_(0, variant.topY + 2, 0);
    }
}
