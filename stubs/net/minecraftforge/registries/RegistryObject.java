// Stand-in for Forge 47's RegistryObject: a named reference filled once its registry holds the entry.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    @Nullable
    private final ResourceKey<T> key;
    @Nullable
    private T value;

    private RegistryObject(ResourceLocation name, @Nullable ResourceKey<T> key) {
        this.name = name;
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        RegistryObject<U> ro = new RegistryObject<>(name, ResourceKey.m_135785_((ResourceKey<Registry<U>>) (Object) registry.getRegistryKey(), name));
        // This stub looks the value up once, here. Forge also refreshes registry objects after
        // registration, but here the value changes only through updateReference.
        ro.updateReference(registry);
        return ro;
    }

    @SuppressWarnings("unchecked")
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        RegistryObject<U> ro = new RegistryObject<>(name, ResourceKey.m_135785_((ResourceKey<Registry<U>>) (Object) registryKey, name));
        ro.updateReference(RegistryManager.ACTIVE.getRegistry((ResourceKey<Registry<T>>) registryKey));
        return ro;
    }

    /** Throws NullPointerException while the entry is not registered yet, as Forge does. */
    @Override
    public T get() {
        T ret = this.value;
        Objects.requireNonNull(ret, () -> "Registry Object not present: " + this.name);
        return ret;
    }

    /** Looks the name up in the registry (no default value). */
    @SuppressWarnings("unchecked")
    public void updateReference(IForgeRegistry<?> registry) {
        this.value = registry.containsKey(name) ? (T) registry.getValue(name) : null;
    }

    public ResourceLocation getId() {
        return name;
    }

    @Nullable
    public ResourceKey<T> getKey() {
        return key;
    }

    public boolean isPresent() {
        return value != null;
    }


    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? Optional.ofNullable(mapper.apply(get())) : Optional.empty();
    }

    public T orElse(T other) {
        return isPresent() ? value : other;
    }

    @Override
    public String toString() {
        return "RegistryObject{" + name + "}";
    }
}
