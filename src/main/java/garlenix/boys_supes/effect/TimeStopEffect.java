package garlenix.boys_supes.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect for time stop; it does nothing on its own ticks.
 */
public class TimeStopEffect extends MobEffect {

    public TimeStopEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x36D7E6);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Always false, so per-tick work never runs; the effect only marks the entity.
        return false;
    }
}
