// Stand-in for Forge's IForgeRegistry (host API, not the real one), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Collection;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    Collection<ResourceLocation> getKeys();

    /** Reads an id string and looks the entry up; an unknown id is an error. */
    Codec<V> getCodec();
}
