// Stand-in for Minecraft's Holder (host API, not the real one), written from the mod's calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    Optional<ResourceKey<T>> m_203543_();

    static <T> Holder<T> direct(T value) {
        return new Holder<>() {
            @Override public T m_203334_() { return value; }
            @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
        };
    }

    /** A registered entry: its key and value. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.of(key);
        }

        public ResourceKey<T> key() {
            return key;
        }
    }
}
