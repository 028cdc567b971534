// Stand-in for Minecraft's UniformInt (host API, not the real one), written from the mod's calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** An int drawn evenly from min to max, both included. */
public final class UniformInt {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("Max must be at least min");
        return new UniformInt(min, max);
    }

    public int sample(RandomSource random) {
        return min + random.nextInt(max - min + 1);
    }

    public int getMinValue() { return min; }
    public int getMaxValue() { return max; }
}
