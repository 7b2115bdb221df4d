// Stand-in for DataFixerUpper's Codec: only what the_boys_supes calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Supplier;

public interface Codec<A> {
    /** Decodes a value from the input, giving the value and what input is left. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    /** Encodes a value, on top of prefix. */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }

    /** unit(supplier): always decodes to a value from the supplier, whatever the input; encodes nothing. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return DataResult.success(Pair.of(value.get(), input)); }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success(prefix); }
            @Override public String toString() { return "UnitCodec[" + value.get() + "]"; }
        };
    }
    static <A> Codec<A> unit(A value) { return unit(() -> value); }
}
