// Stand-in for Minecraft 1.20.1's StatType: only what the_boys_supes calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }

    /** get(value): the one stat for that value */
    public Stat<T> m_12902_(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }
    public String getName() { return name; }
    @Override public String toString() { return "StatType[" + name + "]"; }
}
