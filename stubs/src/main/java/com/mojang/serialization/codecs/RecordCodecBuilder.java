// Stand-in for DataFixerUpper's RecordCodecBuilder (host API, not the real one), written from the mod's calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Decode only: the getters are kept but never called, while DataFixerUpper's record codecs also
 * encode each field through its getter.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> decoder) {
        this.getter = getter;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        MapCodec<O> fields = unbox(builder.apply(new Instance<>())).decoder;
        return new Codec<O>() {
            @Override
            public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T input) {
                return fields.decode(ops, input).map(value -> Pair.of(value, ops.empty()));
            }
        };
    }

    private static <O, F> Function<O, F> combinedGetter() {
        return object -> {
            throw new UnsupportedOperationException("A combined record builder has no getter");
        };
    }

    public static final class Mu<O> implements K1 {
        private Mu() {
        }
    }

    public static final class Instance<O>
            implements Applicative<RecordCodecBuilder.Mu<O>, RecordCodecBuilder.Instance.Mu<O>> {
        private Instance() {
        }

        public static final class Mu<O> implements Applicative.Mu {
            private Mu() {
            }
        }

        public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        @Override
        public <A, R> App<RecordCodecBuilder.Mu<O>, R> map(
                Function<? super A, ? extends R> function, App<RecordCodecBuilder.Mu<O>, A> a) {
            MapCodec<A> first = unbox(a).decoder;
            return new RecordCodecBuilder<O, R>(combinedGetter(), new MapCodec<R>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, T mapInput) {
                    return first.decode(ops, mapInput).map(function);
                }
            });
        }

        @Override
        public <A, B, R> App<RecordCodecBuilder.Mu<O>, R> apply2(BiFunction<A, B, R> function,
                App<RecordCodecBuilder.Mu<O>, A> a, App<RecordCodecBuilder.Mu<O>, B> b) {
            MapCodec<A> first = unbox(a).decoder;
            MapCodec<B> second = unbox(b).decoder;
            return new RecordCodecBuilder<O, R>(combinedGetter(), new MapCodec<R>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, T mapInput) {
                    // The second field is decoded only when the first succeeds, so only one error
                    // is reported, while DataFixerUpper decodes both and joins their messages.
                    return first.decode(ops, mapInput)
                            .flatMap(left -> second.decode(ops, mapInput)
                                    .map(right -> function.apply(left, right)));
                }
            });
        }
    }
}
