/*
 * Registers the mod's status effects in the the_boys_supes namespace. TIME_STOP and SUPERHUMAN use
 * their own classes. Every other effect is an empty anonymous MobEffect subclass that differs only
 * in id, category and colour.
 */
package garlenix.boys_supes.registry;

import garlenix.boys_supes.effect.SuperhumanEffect;
import garlenix.boys_supes.effect.TimeStopEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectReg {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "the_boys_supes");

    public static final RegistryObject<MobEffect> TIME_STOP = EFFECTS.register("time_stop", TimeStopEffect::new);

    /**
     * The trailing {} creates an anonymous subclass because the MobEffect constructor is
     * protected. It overrides nothing, so only the BENEFICIAL category and the 0xE22020 colour
     * distinguish it.
     */
    public static final RegistryObject<MobEffect> RAGE = EFFECTS.register("rage", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xE22020) {});
    /**
     * This effect is NEUTRAL rather than BENEFICIAL, and so is POWER_NULL.
     */
    public static final RegistryObject<MobEffect> RAGE_COOLDOWN = EFFECTS.register("rage_cooldown", () -> new MobEffect(MobEffectCategory.NEUTRAL, 0x444444) {});
    public static final RegistryObject<MobEffect> SHAPESHIFT = EFFECTS.register("shapeshift", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x9B59B6) {});
    public static final RegistryObject<MobEffect> POWER_NULL = EFFECTS.register("power_null", () -> new MobEffect(MobEffectCategory.NEUTRAL, 0x2A2F38) {});


    public static final RegistryObject<MobEffect> SUPERHUMAN = EFFECTS.register("superhuman", SuperhumanEffect::new);
    public static final RegistryObject<MobEffect> SUPER_THINKING = EFFECTS.register("super_thinking", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x7B2FBE) {});
    /**
     * Shorthand for an empty BENEFICIAL effect with the given id and colour. It can sit among the
     * fields because methods need no textual order. The fields that call it still register in
     * their declaration order.
     */
    private static RegistryObject<MobEffect> behaviour(String id, int color) {
        return EFFECTS.register(id, () -> new MobEffect(MobEffectCategory.BENEFICIAL, color) {});
    }
    public static final RegistryObject<MobEffect> CUSTOM_FLIGHT = behaviour("custom_flight",0x8FD0FF);
    public static final RegistryObject<MobEffect> CUSTOM_PROJECTILE = behaviour("custom_projectile",0xFF7A3A);
    public static final RegistryObject<MobEffect> CUSTOM_BOUNCE = behaviour("custom_bounce",0x66DD55);
    public static final RegistryObject<MobEffect> ODESSA = EFFECTS.register("odessa", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC93C) {});
    public static final RegistryObject<MobEffect> NOIR_ENHANCED = EFFECTS.register("noir_enhanced", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x151515) {});

}
