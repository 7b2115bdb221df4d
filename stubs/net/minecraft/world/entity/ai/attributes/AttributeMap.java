// Stand-in for Minecraft 1.20.1's AttributeMap: only what the_boys_supes calls.
// An entity's attribute instances, created from its type's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.Multimap;

import org.jetbrains.annotations.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        // Every instance is made at once with a no-op change callback; vanilla makes them on first
        // lookup and records changed syncable ones for client sync.
        for (Attribute a : supplier.attributes()) attributes.put(a, supplier.m_22250_(x -> {}, a));
    }

    /** getInstance */
    @Nullable public AttributeInstance m_22146_(Attribute attribute) { return attributes.get(attribute); }
    /** hasAttribute */
    public boolean m_22171_(Attribute attribute) { return attributes.containsKey(attribute); }
    /** getValue */
    public double m_22181_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }
    /** removeAttributeModifiers */
    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.asMap().forEach((a, mods) -> {
            AttributeInstance i = attributes.get(a);
            if (i != null) mods.forEach(i::m_22130_);
        });
    }
    /** addTransientAttributeModifiers */
    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((a, m) -> {
            AttributeInstance i = attributes.get(a);
            if (i != null) { i.m_22130_(m); i.m_22118_(m); }
        });
    }
}
