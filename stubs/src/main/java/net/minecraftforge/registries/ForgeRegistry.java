// Stand-in for Forge's ForgeRegistry (host API, not the real one), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Collection;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Forge's ForgeRegistry is not a MappedRegistry subclass and keeps its own storage; here entries
 * live in the vanilla MappedRegistry.
 */
public class ForgeRegistry<V> extends MappedRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> registryKey;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        super(key);
        this.registryKey = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return registryKey;
    }

    @Override
    public V getValue(ResourceLocation key) {
        return get(key);
    }

    @Override
    public Collection<ResourceLocation> getKeys() {
        return entries().keySet();
    }

    @Override
    public Codec<V> getCodec() {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<V, T>> decode(DynamicOps<T> ops, T input) {
                // A malformed id string throws from the ResourceLocation constructor instead of
                // giving an error result. The remainder in the success pair is the whole input,
                // where vanilla's string codecs return ops.empty().
                return ops.getStringValue(input).flatMap(id -> {
                    ResourceLocation location = new ResourceLocation(id);
                    V value = getValue(location);
                    return value == null
                            ? DataResult.error(() -> "Unknown registry key in " + registryKey.m_135782_() + ": " + location)
                            : DataResult.success(Pair.of(value, input));
                });
            }
        };
    }
}
