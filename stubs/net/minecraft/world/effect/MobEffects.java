// Stand-in for Minecraft 1.20.1's MobEffects: only what the_boys_supes calls (the vanilla effects the
// mod names, under their SRG field names, registered under their minecraft ids in
// ForgeRegistries.MOB_EFFECTS when this class loads).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 3402751)
            .m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 9154528)
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** DIG_SPEED */
    public static final MobEffect f_19598_ = register("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 14270531)
            .m_19472_(Attributes.f_22283_, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = register("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 4866583)
            .m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** DAMAGE_BOOST: +3 attack damage per level */
    public static final MobEffect f_19600_ = register("strength", new AttackDamageMobEffect(MobEffectCategory.BENEFICIAL, 16762624, 3.0D)
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 0.0D, AttributeModifier.Operation.ADDITION));
    /** JUMP */
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 2293580));
    /** CONFUSION */
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 5578058));
    /** REGENERATION: heals 1 every 50 >> amplifier ticks */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 13458603));
    /** DAMAGE_RESISTANCE: 20% less damage per level */
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 9520880));
    /** FIRE_RESISTANCE: fire damage ignored */
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 14981690));
    /** INVISIBILITY: the entity is invisible while it has it */
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 8356754));
    /** WEAKNESS: -4 attack damage per level */
    public static final MobEffect f_19613_ = register("weakness", new AttackDamageMobEffect(MobEffectCategory.HARMFUL, 4738376, -4.0D)
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", 0.0D, AttributeModifier.Operation.ADDITION));
    /** POISON: 1 magic damage every 25 >> amplifier ticks while health > 1 */
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 5149489));
    /** WITHER: 1 wither damage every 40 >> amplifier ticks */
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 3484199));
    /** ABSORPTION: 4 absorption hearts-points per level while active */
    public static final MobEffect f_19617_ = register("absorption", new AbsorptionMobEffect(MobEffectCategory.BENEFICIAL, 2445989));
    /** LEVITATION */
    public static final MobEffect f_19620_ = register("levitation", new MobEffect(MobEffectCategory.HARMFUL, 13565951));
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 15978425));

    private static MobEffect register(String id, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(id, effect);
        return effect;
    }

    /** AttackDamageMobEffect: the modifier amount is multiplier x (amplifier + 1). */
    static class AttackDamageMobEffect extends MobEffect {
        private final double multiplier;
        AttackDamageMobEffect(MobEffectCategory category, int color, double multiplier) {
            super(category, color);
            this.multiplier = multiplier;
        }
        @Override public double m_7048_(int amplifier, AttributeModifier modifier) {
            return multiplier * (amplifier + 1);
        }
    }

    /** AbsorptionMobEffect: adds 4 x (amplifier + 1) absorption on add, takes it away on removal. */
    static class AbsorptionMobEffect extends MobEffect {
        AbsorptionMobEffect(MobEffectCategory category, int color) { super(category, color); }
        @Override public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
            entity.m_7911_(Math.max(0.0F, entity.m_6103_() - (float) (4 * (amplifier + 1))));
            super.m_6386_(entity, attributes, amplifier);
        }
        @Override public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
            entity.m_7911_(entity.m_6103_() + (float) (4 * (amplifier + 1)));
            super.m_6385_(entity, attributes, amplifier);
        }
    }
}
