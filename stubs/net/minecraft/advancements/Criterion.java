// Stand-in for Minecraft 1.20.1's Criterion: only what the_boys_supes calls (a named condition; triggers are not stood in).
package net.minecraft.advancements;

public class Criterion {
    public Criterion() {}
}
