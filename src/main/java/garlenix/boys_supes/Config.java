package garlenix.boys_supes;

import garlenix.boys_supes.entity.SupeType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config: natural spawning of supes and per-supe spawn weights, plus a few
 * balance knobs. Per-supe weight {@code 0} disables natural spawning of that supe;
 * a master toggle disables all natural supe spawning at once.
 */
public class Config {

    /**
     * Assigned once, at the end of the static block. The value handles below return config data
     * only after the config has loaded.
     */
    public static final ForgeConfigSpec SPEC;

    /** Master switch for natural spawning of all supes. */
    public static ForgeConfigSpec.BooleanValue ENABLE_NATURAL_SPAWNS;
    /** Flag the supe mobs so Compound V's challenge mode can roll its V drops. */
    public static ForgeConfigSpec.BooleanValue SUPES_DROP_COMPOUND_V;
    /** Black Noir Comics — laser damage multiplier (deadliest supe). */
    public static ForgeConfigSpec.DoubleValue NOIR_COMICS_DAMAGE_MULT;

    /** Per-supe natural-spawn weight (keyed by supe id). */
    public static final Map<String, ForgeConfigSpec.IntValue> SPAWN_WEIGHTS = new LinkedHashMap<>();

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Natural spawning of supes").push("spawning");
        ENABLE_NATURAL_SPAWNS = b.comment("Master toggle for natural spawning of all supes.")
                .define("enableNaturalSpawns", true);

        b.comment("Per-supe spawn weight in overworld biomes (0 disables that supe). Higher = more common.")
                .push("weights");
        for (SupeType s : SupeType.values()) {
            // One entry per SupeType, in enum order, with range 0 to 1000. The key is built from
            // the supe id, so renaming an id leaves the old entry unread.
            SPAWN_WEIGHTS.put(s.getId(), b.defineInRange("weight_" + s.getId(), defaultWeight(s), 0, 1000));
        }
        b.pop(2); // weights + spawning

        b.comment("Combat tuning").push("combat");
        NOIR_COMICS_DAMAGE_MULT = b.comment("Damage multiplier for Black Noir (Comics) — makes his advanced laser the deadliest.")
                .defineInRange("noirComicsDamageMultiplier", 4.0, 1.0, 100.0);
        b.pop();

        b.comment("Loot").push("loot");
        SUPES_DROP_COMPOUND_V = b.comment("If true, supes are flagged so Compound V's challenge-mode V drops apply on death.")
                .define("supesDropCompoundV", true);
        b.pop();

        SPEC = b.build();
    }

    public static int weightFor(SupeType s) {
        ForgeConfigSpec.IntValue v = SPAWN_WEIGHTS.get(s.getId());
        // A type with no entry counts as weight 0, the same as disabled.
        return v == null ? 0 : v.get();
    }

    /** Rarer supes get lower default weights; HOMELANDER_V1 does not spawn by default. */
    private static int defaultWeight(SupeType s) {
        // default covers every supe not listed, giving it weight 3.
        return switch (s) {
            case HOMELANDER -> 1;
            case BLACK_NOIR_COMICS -> 1;
            case HOMELANDER_V1 -> 0;
            case BLACK_NOIR -> 2;
            case SOLDIER_BOY -> 2;
            case RYAN -> 2;
            case BUTCHER_COMPOUND_V -> 1;
            default -> 3;
        };
    }
}
