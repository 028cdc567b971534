// Stand-in for Mojang's Axis (host API, not the real one), written from the mod's calls.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** +X. */
    Axis f_252529_ = angle -> new Quaternionf().rotationX(angle);
    /** +Y. */
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle);

    /** A rotation about the axis by the angle in radians. */
    Quaternionf m_252961_(float radians);
}
