// Stand-in for the Compound V mod's CompoundVEffectGiver: only what the_boys_supes reaches by
// reflection (PowerPoolInjector builds one with the constructor (MobEffect, int)).
package garlenix.compound_v.util;

import net.minecraft.world.effect.MobEffect;

public class CompoundVEffectGiver {
    public final MobEffect effect;
    /** The number given with the effect (PowerPoolInjector passes 3 for Shapeshifting). */
    public final int level;

    public CompoundVEffectGiver(MobEffect effect, int level) {
        this.effect = effect;
        this.level = level;
    }
}
