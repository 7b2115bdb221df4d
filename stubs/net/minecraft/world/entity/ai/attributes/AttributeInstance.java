// Stand-in for Minecraft 1.20.1's AttributeInstance: only what the_boys_supes calls.
// The value is base, then ADDITION modifiers, then MULTIPLY_BASE (x base each), then MULTIPLY_TOTAL
// (x (1 + amount) each), then the attribute's range, as vanilla.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Map<UUID, Boolean> permanent = new LinkedHashMap<>();
    private double baseValue;
    private final Consumer<AttributeInstance> onDirty;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    /** getBaseValue */
    public double m_22115_() { return baseValue; }
    /** setBaseValue */
    public void m_22100_(double value) {
        if (value != baseValue) { baseValue = value; onDirty.accept(this); }
    }
    /** getModifiers(operation) */
    public Collection<AttributeModifier> m_22104_(AttributeModifier.Operation op) {
        List<AttributeModifier> out = new ArrayList<>();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == op) out.add(m);
        return out;
    }
    /** getModifier(UUID) */
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    private void add(AttributeModifier modifier, boolean perm) {
        if (modifiers.containsKey(modifier.m_22209_())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.m_22209_(), modifier);
        permanent.put(modifier.m_22209_(), perm);
        onDirty.accept(this);
    }
    /** addTransientModifier */
    public void m_22118_(AttributeModifier modifier) { add(modifier, false); }
    /** addPermanentModifier */
    public void m_22125_(AttributeModifier modifier) { add(modifier, true); }
    /** removeModifier(AttributeModifier) */
    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); }
    /** removeModifier(UUID) */
    public void m_22120_(UUID id) {
        if (modifiers.remove(id) != null) { permanent.remove(id); onDirty.accept(this); }
    }

    /** getValue */
    public double m_22135_() {
        // The value is worked out afresh on every call. The game's AttributeInstance instead keeps
        // a cached value that it recomputes only after a change marks it dirty.
        double base = baseValue;
        for (AttributeModifier m : m_22104_(AttributeModifier.Operation.ADDITION)) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) value += base * m.m_22218_();
        for (AttributeModifier m : m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) value *= 1.0D + m.m_22218_();
        return attribute.m_6740_(value);
    }

    /** replaceFrom */
    public void m_22102_(AttributeInstance other) {
        baseValue = other.baseValue;
        modifiers.clear(); permanent.clear();
        modifiers.putAll(other.modifiers);
        permanent.putAll(other.permanent);
        onDirty.accept(this);
    }
}
