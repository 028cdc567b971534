// Stand-in for Forge's NonNullSupplier (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
