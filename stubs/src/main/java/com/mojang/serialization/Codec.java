// Stand-in for DataFixerUpper's Codec (host API, not the real one), written from the mod's calls.
package com.mojang.serialization;

public interface Codec<A> extends Decoder<A> {
    default MapCodec<A> fieldOf(String name) {
        Codec<A> fieldCodec = this;
        return new MapCodec<A>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T mapInput) {
                return ops.get(mapInput, name).flatMap(value -> fieldCodec.parse(ops, value));
            }
        };
    }
}
