// Stand-in for DataFixerUpper's Pair (host API, not the real one), written from the mod's calls.
package com.mojang.datafixers.util;

import java.util.Objects;

public final class Pair<F, S> {
    private final F first;
    private final S second;

    /**
     * Private here, so pairs come only from of, while DataFixerUpper's Pair also has a public
     * constructor.
     */
    private Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair<?, ?> pair)) {
            return false;
        }
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
