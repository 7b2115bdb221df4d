// Stand-in for Minecraft 1.20.1's Holder: only what the_boys_supes calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface Holder<T> {
    /** value() */
    T m_203334_();
    /** is(TagKey) */
    boolean m_203656_(TagKey<T> tag);
    /** unwrapKey() */
    Optional<ResourceKey<T>> m_203543_();

    default T value() { return m_203334_(); }
    /** is(ResourceKey) */
    default boolean m_203565_(ResourceKey<T> key) { return m_203543_().map(k -> k == key).orElse(false); }


    record Direct<T>(T value) implements Holder<T> {
        public T m_203334_() { return value; }
        public boolean m_203656_(TagKey<T> tag) { return false; }
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    }

    /** A registered value with its key and the tags it is in (tags are a plain public set). */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        public final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        /** createStandAlone-like: a holder for a key whose value is bound later. */
        public static <T> Reference<T> of(ResourceKey<T> key, T value) { return new Reference<>(key, value); }

        public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
