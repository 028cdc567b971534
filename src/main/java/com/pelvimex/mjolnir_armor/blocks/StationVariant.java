package com.pelvimex.mjolnir_armor.blocks;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem2;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem2;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/**
 * The two station footprints, both stored as cell lists local to the controller.
 */
public enum StationVariant {
    /** Large station: ten ring cells. */
    LARGE("armor_assembly_block", 0.8333333f, 1.5f, true, 90.0f, 2, 4,
            new int[][]{
                    {1, 0}, {2, 0}, {-1, 0}, {-2, 0},
                    {2, 1}, {-2, 1}, {2, 2}, {-2, 2},
                    {1, 3}, {-1, 3},
            }, true),
    /** Small station: six ring cells. */
    SMALL("armor_assembly_small", 0.62f, 1.15f, false, 80.0f, 1, 3,
            new int[][]{{1, 0}, {-1, 0}, {1, 1}, {-1, 1}, {1, 2}, {-1, 2}}, true);

    public final String name;
    /** Render scale of the station. */
    public final float scale;
    /** Render scale of the player standing on this station. */
    public final float playerScale;
    public final boolean requiresSpartanII;
    /** Resting arm angle, degrees. */
    public final float armAngleDegrees;
    /** Horizontal radius of the top layer in cells. */
    public final int radiusXZ;
    /** Height of the top layer above the controller. */
    public final int topY;

    private final List<BlockPos> ring = new ArrayList<>();
    private final List<BlockPos> parts = new ArrayList<>();

    StationVariant(String name, float scale, float playerScale, boolean requiresSpartanII,
                   float armAngleDegrees, int radiusXZ, int topY, int[][] ringCells, boolean openAbovePlate) {
        this.name = name;
        this.scale = scale;
        this.playerScale = playerScale;
        this.requiresSpartanII = requiresSpartanII;
        this.armAngleDegrees = armAngleDegrees;
        this.radiusXZ = radiusXZ;
        this.topY = topY;
        // Ring cells are given as {x, y} with z = 0, so the ring lies in the controller's x-y
        // plane before it is rotated.
        for (int[] c : ringCells) {
            this.ring.add(new BlockPos(c[0], c[1], 0));
        }
        this.parts.addAll(this.ring);
        // The top layer is a (2r+1)-square grid, missing its centre when open above the plate.
        // LARGE has 10 + 24 = 34 parts and SMALL has 6 + 8 = 14.
        for (int x = -radiusXZ; x <= radiusXZ; x++) {
            for (int z = -radiusXZ; z <= radiusXZ; z++) {
                if (openAbovePlate && x == 0 && z == 0) continue; // opening above the plate
                this.parts.add(new BlockPos(x, topY, z));
            }
        }
    }

    /** Whether this station accepts the given armor piece. */
    public boolean acceptsPiece(ItemStack stack) {
        boolean spartanIV = stack.m_41720_() instanceof MjolnirArmorItem2
                || stack.m_41720_() instanceof MjolnirHelmetItem2;
        // SMALL takes only the two item types checked above. LARGE takes every other stack,
        // including ones that are not armor at all.
        return this == SMALL ? spartanIV : !spartanIV;
    }

    /** The ring cells, controller at the origin. */
    public List<BlockPos> ringCells() {
        return ring;
    }

    /** Every footprint cell, controller at the origin. */
    public List<BlockPos> partCells() {
        return parts;
    }
}
