// Stand-in for Minecraft's RegistryAccess (host API, not the real one), written from the mod's calls.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** The registries a level sees: the built-in ones and those filled from data files. */
public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> registry = (Registry<E>) BuiltInRegistries.byKey((ResourceKey) key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
