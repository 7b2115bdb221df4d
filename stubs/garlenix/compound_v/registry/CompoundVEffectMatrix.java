// Stand-in for the Compound V mod's CompoundVEffectMatrix: only what the_boys_supes reaches by
// reflection (PowerPoolInjector adds a giver with a weight to the main pool and the V1 pool).
package garlenix.compound_v.registry;

import garlenix.compound_v.util.CompoundVEffectGiver;

import java.util.ArrayList;
import java.util.List;

public class CompoundVEffectMatrix {
    /** One weighted entry of a power pool. */
    public record Entry(CompoundVEffectGiver giver, int weight) {}

    /** The main power pool. */
    public static final List<Entry> EFFECTS = new ArrayList<>();
    /** The V1 power pool. */
    public static final List<Entry> V1_EFFECTS = new ArrayList<>();

    public static void addEffect(CompoundVEffectGiver giver, int weight) {
        EFFECTS.add(new Entry(giver, weight));
    }

    public static void addV1Effect(CompoundVEffectGiver giver, int weight) {
        V1_EFFECTS.add(new Entry(giver, weight));
    }
}
