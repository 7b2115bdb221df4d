package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.registry.EffectReg;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Companion to the Compound V: Gone Viral addon. Immune entities are denied the
 * virus outright; any other entity that catches it is stripped of its powers.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SupeVirusHandler {

    /**
     * The virus effect is looked up by this id on every event. When Gone Viral is not installed,
     * the lookup yields null and the handlers return early.
     */
    private static final ResourceLocation VIRUS =
            new ResourceLocation("compound_v_gone_viral", "virus");
    // carrying this item makes a player immune to the virus
    private static final ResourceLocation V1_ITEM = new ResourceLocation("compound_v", "v1");

    /** Virus immunity: Soldier Boy and V1 Homelander, plus players carrying V1 or
     *  holding a permanent (or very long) power effect. */
    public static boolean isVirusImmune(LivingEntity e) {
        if (e instanceof SupeEntity supe) {
            SupeType t = supe.getSupeType();
            if (t == SupeType.SOLDIER_BOY || t == SupeType.HOMELANDER_V1) return true;
        }
        if (e instanceof Player p) {
            // any V1 anywhere in the inventory grants immunity
            var v1 = ForgeRegistries.ITEMS.getValue(V1_ITEM);
            if (v1 != null) {
                // Every slot the inventory reports is checked, not just the hotbar.
                for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
                    if (p.m_150109_().m_8020_(i).m_41720_() == v1) return true;
                }
            }
            for (MobEffectInstance inst : PowerSwitchManager.getPowerEffects(p)) {
                // An infinite duration, or one above 100000 ticks, counts as permanent. Shorter
                // power effects give no immunity.
                if (inst.m_267577_() || inst.m_19557_() > 100000) return true;
            }
        }
        return false;
    }

    /**
     * Strip an entity of its supe nature: clear every power effect (native ones
     * plus our add-ons), clear the compound_v_powered flag, mark it as depowered
     * and bring high movement speed back down. Uses Compound V's own AntiVItem
     * stripping first when it is available.
     */
    public static void stripPowers(LivingEntity e) {
        // Reflection means Compound V is not needed at compile time. Any failure here is
        // swallowed: missing class, missing method or an error thrown while invoking it. The
        // manual stripping below still runs either way.
        try {
            Class<?> antiV = Class.forName("garlenix.compound_v.item.AntiVItem");
            Method m = antiV.getMethod("stripCompoundVEffects", LivingEntity.class);
            // A static method is called with no receiver. Otherwise the registered anti_v item is
            // the receiver, and nothing is called if that item can't be found.
            if (Modifier.isStatic(m.getModifiers())) {
                m.invoke(null, e);
            } else {
                var av = ForgeRegistries.ITEMS.getValue(new ResourceLocation("compound_v", "anti_v"));
                if (av != null) m.invoke(av, e);
            }
        } catch (Throwable ignored) {}

        // strip anything still active by the known effect list
        for (MobEffectInstance inst : new ArrayList<>(PowerSwitchManager.getPowerEffects(e))) {
            // Effects are removed while walking a copy of the list, so removal never changes the
            // list being iterated.
            e.m_21195_(inst.m_19544_());
        }
        removeAddonPowers(e);
        // Clearing this flag also stops TaczSupeAmmoHandler.isSupe from counting the entity as a
        // supe through it.
        e.getPersistentData().m_128379_("compound_v_powered", false);
        e.getPersistentData().m_128379_("the_boys_supes_depowered", true);

        // bring boosted movement speed back to a normal base value
        AttributeInstance speed = e.m_21051_(Attributes.f_22279_);
        // Only base speeds above 0.25 are reset to 0.23. A value of 0.2 or 0.24 is left alone.
        if (speed != null && speed.m_22115_() > 0.25) {
            speed.m_22100_(0.23);
        }
    }

    /** Remove this mod's own add-on power effects without touching anything else. */
    public static void removeAddonPowers(LivingEntity e) {
        for (RegistryObject<MobEffect> ro : List.of(
                EffectReg.SUPERHUMAN, EffectReg.SUPER_THINKING, EffectReg.SHAPESHIFT,
                EffectReg.CUSTOM_FLIGHT, EffectReg.CUSTOM_PROJECTILE, EffectReg.CUSTOM_BOUNCE,
                EffectReg.ODESSA)) {
            // Unregistered effects are skipped, and only effects the entity actually has are
            // removed.
            if (ro.isPresent() && e.m_21023_(ro.get())) e.m_21195_(ro.get());
        }
    }

    /* ---------------- Gone Viral immunity ---------------- */

    @SubscribeEvent
    public static void onApplicable(MobEffectEvent.Applicable event) {
        MobEffect virus = ForgeRegistries.MOB_EFFECTS.getValue(VIRUS);
        if (virus == null) return;
        if (event.getEffectInstance().m_19544_() == virus && isVirusImmune(event.getEntity())) {
            event.setResult(Event.Result.DENY);
        }
    }

    /* ---------------- virus strips powers ---------------- */

    @SubscribeEvent
    public static void onAdded(MobEffectEvent.Added event) {
        if (!(event.getEntity().m_9236_() instanceof ServerLevel)) return;
        MobEffect virus = ForgeRegistries.MOB_EFFECTS.getValue(VIRUS);
        if (virus == null || event.getEffectInstance().m_19544_() != virus) return;
        // This is a second guard: an immune entity is never stripped, even if the virus is added
        // despite the denial.
        if (isVirusImmune(event.getEntity())) return; // already denied above
        // non-immune entity caught the virus — strip its powers
        try {
            // Exceptions from stripping are swallowed so they never escape this event handler.
            stripPowers(event.getEntity());
        } catch (Throwable ignored) {}
    }
}
