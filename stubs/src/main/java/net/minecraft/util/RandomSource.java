// Stand-in for Minecraft's RandomSource (host API, not the real one), written from the mod's calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    int nextInt(int bound);

    static RandomSource create() {
        return of(new Random());
    }

    static RandomSource create(long seed) {
        return of(new Random(seed));
    }

    /** Draws from the given java.util.Random, so a run or a test can steer the rolls. */
    static RandomSource of(Random random) {
        return new RandomSource() {
            @Override public float m_188501_() { return random.nextFloat(); }
            @Override public int nextInt(int bound) { return random.nextInt(bound); }
        };
    }
}
