// Stand-in for Minecraft 1.20.1's AttributeSupplier: only what the_boys_supes calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Map.copyOf(instances);
    }

    private AttributeInstance getAttributeInstance(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return i;
    }

    /** createInstance: a fresh instance with this supplier's base value and modifiers */
    @Nullable public AttributeInstance m_22250_(java.util.function.Consumer<AttributeInstance> onDirty, Attribute attribute) {
        AttributeInstance template = instances.get(attribute);
        if (template == null) return null;
        AttributeInstance i = new AttributeInstance(attribute, onDirty);
        i.m_22102_(template);
        return i;
    }
    /** All attributes this supplier holds (for AttributeMap). */
    public java.util.Set<Attribute> attributes() { return instances.keySet(); }

    /** builder */
    public static Builder m_22244_() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder() {}
        /** Forge: copy of an existing supplier */
        public Builder(AttributeSupplier copy) { builder.putAll(copy.instances); }

        private AttributeInstance create(Attribute attribute) {
            AttributeInstance i = new AttributeInstance(attribute, x -> {});
            builder.put(attribute, i);
            return i;
        }
        /** add(attribute): at its default value */
        public Builder m_22266_(Attribute attribute) { create(attribute); return this; }
        /** add(attribute, base) */
        public Builder m_22268_(Attribute attribute, double value) { create(attribute).m_22100_(value); return this; }
        /** Forge: combine */
        public void combine(Builder other) { builder.putAll(other.builder); }
        /** Forge: hasAttribute */
        public boolean hasAttribute(Attribute attribute) { return builder.containsKey(attribute); }
        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(builder); }
    }
}
