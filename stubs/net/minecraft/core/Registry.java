// Stand-in for Minecraft 1.20.1's Registry: only what the_boys_supes calls (a marker for registry keys).
package net.minecraft.core;

public interface Registry<T> {
}
