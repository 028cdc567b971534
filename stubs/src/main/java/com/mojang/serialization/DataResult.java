// Stand-in for DataFixerUpper's DataResult (host API, not the real one), written from the mod's calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    /**
     * An error carries no partial value, unlike DataFixerUpper's, so a failed result never yields
     * a value.
     */
    private final PartialResult<R> error;

    private DataResult(R value, PartialResult<R> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, new PartialResult<>(message));
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return Optional.ofNullable(error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (!isSuccess()) {
            return sameError();
        }
        return success(function.apply(value));
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (!isSuccess()) {
            return sameError();
        }
        return function.apply(value);
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (!isSuccess()) {
            onError.accept(error.message());
            return Optional.empty();
        }
        return Optional.ofNullable(value);
    }

    /**
     * allowPartial is ignored: with no partial value kept, an error always calls onError and then
     * throws, while DataFixerUpper returns the partial value when it is allowed and present.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (!isSuccess()) {
            String message = error.message();
            onError.accept(message);
            throw new RuntimeException(message);
        }
        return value;
    }

    private <T> DataResult<T> sameError() {
        return new DataResult<>(null, new PartialResult<>(error.message));
    }

    @Override
    public String toString() {
        if (isSuccess()) {
            return "DataResult.success[" + value + "]";
        }
        return "DataResult.error['" + error.message() + "']";
    }

    public static final class PartialResult<R> {
        private final Supplier<String> message;

        private PartialResult(Supplier<String> message) {
            this.message = message;
        }

        public String message() {
            return message.get();
        }

        @Override
        public String toString() {
            return "PartialResult['" + message() + "']";
        }
    }
}
