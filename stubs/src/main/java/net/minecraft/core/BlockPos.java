// Stand-in for Minecraft's BlockPos (host API, not the real one), written from the mod's calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class BlockPos implements Comparable<BlockPos> {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121955_(BlockPos other) {
        return m_7918_(other.x, other.y, other.z);
    }

    public BlockPos relative(Direction direction) {
        return m_7918_(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public String m_123344_() {
        return x + ", " + y + ", " + z;
    }

    /** Every position of the box spanned by the two corners, x fastest. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> out = new ArrayList<>();
        // This steps x, then z, then y, while Minecraft's betweenClosed steps x, then y, then z
        // and reuses one mutable position that callers must copy, where this stub makes a new one
        // each time.
        for (int py = Math.min(a.y, b.y); py <= Math.max(a.y, b.y); py++)
            for (int pz = Math.min(a.z, b.z); pz <= Math.max(a.z, b.z); pz++)
                for (int px = Math.min(a.x, b.x); px <= Math.max(a.x, b.x); px++)
                    out.add(new BlockPos(px, py, pz));
        return out;
    }

    public static Stream<BlockPos> m_121919_(BoundingBox box) {
        List<BlockPos> out = new ArrayList<>();
        m_121940_(new BlockPos(box.minX(), box.minY(), box.minZ()),
                new BlockPos(box.maxX(), box.maxY(), box.maxZ())).forEach(out::add);
        return out.stream();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(BlockPos o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
