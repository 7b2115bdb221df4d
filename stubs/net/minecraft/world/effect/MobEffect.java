// Stand-in for Minecraft 1.20.1's MobEffect (with Forge's curative items): only what the_boys_supes
// calls. Per-tick behaviour of the vanilla regeneration / poison / wither effects is kept.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Holds an effect's category, colour, lazily built description id and attribute modifiers. m_6385_
 * and m_6386_ apply those modifiers to an entity's attribute map, scaling each amount by amplifier
 * + 1 through m_7048_. m_6584_ and m_6742_ decide when a per-tick effect acts and what it does.
 */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;
    @Nullable private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** applyEffectTick: vanilla's own effects; a plain effect does nothing */
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Only regeneration, poison and wither act here, whereas the game's MobEffect also drains
        // hunger, restores saturation, and applies instant health and harming.
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        }
    }

    /** isDurationEffectTick: whether applyEffectTick runs at this remaining duration */
    public boolean m_6584_(int duration, int amplifier) {
        int k;
        if (this == MobEffects.f_19605_) k = 50 >> amplifier;
        else if (this == MobEffects.f_19614_) k = 25 >> amplifier;
        else if (this == MobEffects.f_19615_) k = 40 >> amplifier;
        else return false;
        return k <= 0 || duration % k == 0;
    }


    /** getOrCreateDescriptionId */
    protected String m_19480_() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
            // An unregistered effect gets "effect.unregistered" here, whereas the game builds
            // "effect.unregistered_sadface".
            if (id == null) return "effect.unregistered";
            descriptionId = "effect." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }
    /** getDescriptionId */
    public String m_19481_() { return m_19480_(); }
    /** getColor */
    public int m_19484_() { return color; }

    /** addAttributeModifier(attribute, uuid, amount, operation) */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    /** removeAttributeModifiers(entity, attributes, amplifier) */
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = attributes.m_22146_(e.getKey());
            if (inst != null) inst.m_22120_(e.getValue().m_22209_());
        }
    }

    /** addAttributeModifiers(entity, attributes, amplifier): amount scaled by the amplifier */
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = attributes.m_22146_(e.getKey());
            if (inst != null) {
                AttributeModifier m = e.getValue();
                inst.m_22120_(m.m_22209_());
                inst.m_22125_(new AttributeModifier(m.m_22209_(), m_19481_() + " " + amplifier,
                        m_7048_(amplifier, m), m.m_22217_()));
            }
        }
    }

    /** getAttributeModifierValue: amount x (amplifier + 1) */
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }

    /** Forge: the items that cure this effect (milk by default) */
    public List<ItemStack> getCurativeItems() {
        List<ItemStack> ret = new ArrayList<>();
        ret.add(new ItemStack(Items.f_42455_));
        return ret;
    }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return id != null ? id.toString() : super.toString();
    }
}
