// Stand-in for Forge 47's ForgeConfigSpec: values defined by a Builder; no file, loading fills the defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    /** Values by dotted path, in definition order. */
    private final Map<String, ConfigValue<?>> values;
    /** Comments by dotted path (values and sections). */
    private final Map<String, String> comments;
    private boolean loaded = false;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values, Map<String, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Stand-in for reading the config file: every value takes its default. */
    @Override
    public void acceptConfig() {
        for (ConfigValue<?> v : values.values()) v.reset();
        loaded = true;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Forge returns its values as a nested UnmodifiableConfig; this stub gives a flat read-only
     * map keyed by dotted path.
     */
    public Map<String, ConfigValue<?>> getValues() {
        return Collections.unmodifiableMap(values);
    }


    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<String, String> comments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment = null;
        private final List<ConfigValue<?>> created = new ArrayList<>();

        public Builder comment(String comment) {
            pendingComment = comment;
            return this;
        }

        public Builder comment(String... comment) {
            pendingComment = String.join("\n", comment);
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (pendingComment != null) {
                comments.put(String.join(".", currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(String path, V value) {
            String key = String.join(".", value.getPath());
            if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate config value: " + key);
            values.put(key, value);
            if (pendingComment != null) {
                comments.put(key, pendingComment);
                pendingComment = null;
            }
            created.add(value);
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(split(path));
            return p;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, new ConfigValue<>(this, fullPath(path), () -> defaultValue));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(this, fullPath(path), () -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(this, fullPath(path), () -> defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(this, fullPath(path), () -> defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, comments);
            for (ConfigValue<?> v : created) v.spec = spec;
            return spec;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(Builder parent, List<String> path, Supplier<T> defaultSupplier) {
            this.path = List.copyOf(path);
            this.defaultSupplier = defaultSupplier;
        }

        public List<String> getPath() {
            return path;
        }

        /** As in Forge, a value cannot be read before its config has loaded. */
        @Override
        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }


        /**
         * Forge writes the value into the loaded config; here only this field changes, and a later
         * acceptConfig puts the default back.
         */
        public void set(T value) {
            this.value = value;
        }

        /**
         * Empty here, so nothing is written, whereas Forge's save writes the spec's config file.
         */
        public void save() {
        }


        void reset() {
            value = defaultSupplier.get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder parent, List<String> path, Supplier<Boolean> defaultSupplier) {
            super(parent, path, defaultSupplier);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        /**
         * min and max are dropped, so no value is checked against the range, unlike Forge, which
         * corrects out-of-range values when the config loads.
         */
        IntValue(Builder parent, List<String> path, Supplier<Integer> defaultSupplier, int min, int max) {
            super(parent, path, defaultSupplier);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        /**
         * As with IntValue, the range is neither kept nor enforced in this stub.
         */
        DoubleValue(Builder parent, List<String> path, Supplier<Double> defaultSupplier, double min, double max) {
            super(parent, path, defaultSupplier);
        }
    }

}
