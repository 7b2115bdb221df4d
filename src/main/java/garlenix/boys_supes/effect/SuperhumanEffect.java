/*
 * Beneficial MobEffect that adds fixed attribute modifiers, registered in the constructor, while
 * it is active. The game passes m_6584_ the remaining duration each tick and runs m_6742_ only
 * when it returns true. That happens every 10 ticks, when three short hidden vanilla effects are
 * reapplied and 2 health is restored.
 */
package garlenix.boys_supes.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * A "superhuman" effect that bundles several attribute bonuses and keeps a
 * few short buffs and healing going while active.
 */
public class SuperhumanEffect extends MobEffect {

    public SuperhumanEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x66FFFF);
        // Big melee damage bonus
        this.m_19472_(Attributes.f_22281_, "b8a0d6f0-0001-4a10-9c10-7b0000000001",
                16.0, AttributeModifier.Operation.ADDITION);
        // Each modifier has its own fixed UUID string, so the game can find and remove exactly
        // these modifiers when the effect ends.
        this.m_19472_(Attributes.f_22284_, "b8a0d6f0-0003-4a10-9c10-7b0000000003",
                9.0, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22285_, "b8a0d6f0-0004-4a10-9c10-7b0000000004",
                7.0, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22278_, "b8a0d6f0-0005-4a10-9c10-7b0000000005",
                0.7, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22282_, "b8a0d6f0-0006-4a10-9c10-7b0000000006",
                1.5, AttributeModifier.Operation.ADDITION);
        // MULTIPLY_TOTAL scales the final value, so at amplifier 0 a value of 0.1 becomes 0.112.
        this.m_19472_(Attributes.f_22279_, "b8a0d6f0-0007-4a10-9c10-7b0000000007",
                0.12, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Refresh short hidden buffs and heal a little.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 30, 3, false, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 30, 1, false, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 1, false, false, false));
        // The amplifier is ignored here. Healing 2 health every 10 ticks gives 4 health per
        // second, and the 30-tick buffs outlast each 10-tick gap.
        entity.m_5634_(2.0F);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 10 == 0;
    }
}
