// Stand-in for the companion mods Compound V (compound_v), Compound V Tweaks (compound_v_tweaks),
// Compound V: Gone Viral (compound_v_gone_viral) and TACZ (tacz): their registry entries under the
// ids that the_boys_supes names, each a plain MobEffect or Item.
package garlenix.compound_v;

import garlenix.compound_v.item.AntiVItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class CompanionMods {

    /** compound_v power effects the mod names (SupeType, AbilityManager, handlers, charms). */
    public static final String[] CV_POWERS = {
            "laser_eyes", "laser_eyes_basic", "laser_eyes_advanced", "enhanced_regen",
            "projectile_immunity", "invisibility", "speedster", "berserker", "leap", "deep",
            "chest_blast", "creative_flight", "teleport", "super_jump", "healing"
    };
    /** compound_v side effects the mod names in its EXCLUDED lists (not powers). */
    public static final String[] CV_SIDE_EFFECTS = {
            "slowness", "floating", "uncontrolled_teleport", "blindness", "magnetism", "nullified", "nullify"
    };
    /** compound_v_tweaks power effects the mod names. */
    public static final String[] TWEAKS_POWERS = {
            "thermal_overload", "angelic_dominion", "perfect_live_form", "noir_visions", "construct_skin",
            "bone_spikes", "swapstep", "impact_landing", "rolling_rampage", "serpent", "toxic_bloom",
            "firecracker", "plasma_threading", "blood_control"
    };
    /** compound_v items the mod names (anti_v is registered as an AntiVItem). */
    public static final String[] CV_ITEMS = {"compound_v", "v1", "temp_v"};

    private static boolean registered;

    public static void register() {
        if (registered) return;
        registered = true;
        for (String p : CV_POWERS) effect("compound_v", p, MobEffectCategory.BENEFICIAL);
        for (String p : CV_SIDE_EFFECTS) effect("compound_v", p, MobEffectCategory.HARMFUL);
        for (String p : TWEAKS_POWERS) effect("compound_v_tweaks", p, MobEffectCategory.BENEFICIAL);
        effect("compound_v_gone_viral", "virus", MobEffectCategory.HARMFUL);
        for (String p : CV_ITEMS) {
            ForgeRegistries.ITEMS.register(new ResourceLocation("compound_v", p), new Item(new Item.Properties()));
        }
        ForgeRegistries.ITEMS.register(new ResourceLocation("compound_v", "anti_v"), new AntiVItem(new Item.Properties()));
    }

    private static void effect(String namespace, String path, MobEffectCategory category) {
        int color = category == MobEffectCategory.BENEFICIAL ? 0x36D7E6 : 0x6A8E2B;
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(namespace, path), new MobEffect(category, color) {});
    }
}
