// Stand-in for Forge 47's ForgeRegistry: entries in insertion order, never frozen.
package net.minecraftforge.registries;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    @Nullable
    private final ResourceLocation defaultKey;
    /** The default value (e.g. Items.AIR), looked up lazily so vanilla classes can register themselves first. */
    @Nullable
    private final Supplier<V> defaultValue;

    public ForgeRegistry(ResourceKey<Registry<V>> key, @Nullable ResourceLocation defaultKey, @Nullable Supplier<V> defaultValue) {
        this.key = key;
        this.defaultKey = defaultKey;
        this.defaultValue = defaultValue;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.m_135782_();
    }

    /**
     * Forge puts an unprefixed name in the namespace of the mod being loaded, but this stub puts
     * it in the minecraft namespace.
     */
    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        V old = byName.get(key);
        // Forge also rejects a value already registered under another name, and any registration
        // once the registry is locked; this stub checks only a name reused for a different value.
        if (old != null && old != value) {
            throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old + " and " + value
                    + " in registry " + getRegistryName());
        }
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public boolean containsValue(V value) {
        return byValue.containsKey(value);
    }

    @Override
    public boolean isEmpty() {
        return byName.isEmpty();
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        V v = byName.get(key);
        // When the default key has no entry, this stub falls back to the supplier, which Forge's
        // registry does not do.
        if (v == null && defaultKey != null) {
            v = byName.get(defaultKey);
            if (v == null && defaultValue != null) v = defaultValue.get();
        }
        return v;
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        ResourceLocation k = byValue.get(value);
        return k == null ? defaultKey : k;
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        return Optional.ofNullable(byValue.get(value)).map(k -> ResourceKey.m_135785_(key, k));
    }

    @Override
    @Nullable
    public ResourceLocation getDefaultKey() {
        return defaultKey;
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byName.keySet()));
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byName.values());
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> set = new LinkedHashSet<>();
        byName.forEach((k, v) -> set.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(key, k), v)));
        return set;
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + getRegistryName() + "]";
    }
}
