// Stand-in for Minecraft's Rotation (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** A horizontal direction turned by this rotation; up and down stay. */
    public Direction m_55954_(Direction direction) {
        if (direction.getStepY() != 0) return direction;
        return switch (this) {
            case NONE -> direction;
            case CLOCKWISE_90 -> direction.getClockWise();
            case CLOCKWISE_180 -> direction.m_122424_();
            case COUNTERCLOCKWISE_90 -> direction.getClockWise().m_122424_();
        };
    }
}
