// Stand-in for Minecraft's MappedRegistry (host API, not the real one), written from the mod's calls.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries in registration order, looked up by id, by key or by value. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, T value) {
        // Nothing freezes this stub, so it accepts registration at any time, unlike Minecraft's
        // registry, which throws once it is frozen.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, new Holder.Reference<>(ResourceKey.m_135785_(key, id), value));
        byValue.put(value, id);
    }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> entry) {
        return Optional.ofNullable(byId.get(entry.m_135782_()));
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> h = byId.get(id);
        return h == null ? null : h.m_203334_();
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Map<ResourceLocation, T> entries() {
        Map<ResourceLocation, T> out = new LinkedHashMap<>();
        byId.forEach((id, h) -> out.put(id, h.m_203334_()));
        return out;
    }

    @Override
    public int size() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return entries().values().iterator();
    }
}
