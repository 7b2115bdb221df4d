// Stand-in for DataFixerUpper's DynamicOps: only what the_boys_supes calls.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();
}
