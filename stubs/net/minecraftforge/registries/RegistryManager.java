// Stand-in for Forge 47's RegistryManager: every registry by its key; a registry is made on first use.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        Object init = ForgeRegistries.BLOCKS; // makes the default registries first, with their default entries
        return (ForgeRegistry<V>) registries.computeIfAbsent(key.m_135782_(),
                k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key, null, null));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <V> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return (ForgeRegistry<V>) registries.get(name);
    }

    /** Makes a registry with a default entry (like air for items). */
    <V> ForgeRegistry<V> create(ResourceKey<Registry<V>> key, @Nullable ResourceLocation defaultKey, @Nullable Supplier<V> defaultValue) {
        ForgeRegistry<V> reg = new ForgeRegistry<>(key, defaultKey, defaultValue);
        registries.put(key.m_135782_(), reg);
        return reg;
    }
}
