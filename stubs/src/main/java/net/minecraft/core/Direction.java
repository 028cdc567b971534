// Stand-in for Minecraft's Direction (host API, not the real one), written from the mod's calls.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1),
    UP(0, 1, 0, -1),
    NORTH(0, 0, -1, 2),
    SOUTH(0, 0, 1, 0),
    WEST(-1, 0, 0, 1),
    EAST(1, 0, 0, 3);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    /** Horizontal index: south 0, west 1, north 2, east 3; -1 for up and down. */
    private final int horizontal;

    Direction(int stepX, int stepY, int stepZ, int horizontal) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.horizontal = horizontal;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    /** Yaw in degrees: south 0, west 90, north 180, east 270. */
    public float m_122435_() {
        return (horizontal & 3) * 90;
    }

    public int get2DDataValue() {
        return horizontal;
    }

    public static Direction from2DDataValue(int value) {
        for (Direction d : values()) if (d.horizontal == (value & 3)) return d;
        throw new IllegalArgumentException();
    }

    /** The horizontal direction closest to a yaw in degrees. */
    public static Direction fromYRot(double yaw) {
        return from2DDataValue((int) Math.floor(yaw / 90.0 + 0.5) & 3);
    }

    public Direction getClockWise() {
        return horizontal < 0 ? this : from2DDataValue(horizontal + 1);
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            default -> from2DDataValue(horizontal + 2);
        };
    }
}
