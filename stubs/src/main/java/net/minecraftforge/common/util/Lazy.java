// Stand-in for Forge's Lazy (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

/** A value made on first get, then kept. */
public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>() {
            private Supplier<T> source = supplier;
            private T value;

            @Override
            public T get() {
                if (source != null) {
                    value = source.get();
                    source = null;
                }
                return value;
            }
        };
    }
}
