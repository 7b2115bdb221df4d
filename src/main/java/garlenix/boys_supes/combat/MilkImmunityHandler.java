package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Keeps this mod's own ability effects from being cured by milk: when one of them is
 *  added to an entity, its cure items are cleared. */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class MilkImmunityHandler {

    /**
     * A new set is built on every call. Set.of throws if two of these entries resolve to the same
     * effect or to null.
     */
    private static Set<MobEffect> protectedEffects() {
        return Set.of(EffectReg.SHAPESHIFT.get(), EffectReg.SUPER_THINKING.get(),
                EffectReg.SUPERHUMAN.get(), EffectReg.CUSTOM_FLIGHT.get(),
                EffectReg.CUSTOM_PROJECTILE.get(), EffectReg.CUSTOM_BOUNCE.get(),
                EffectReg.ODESSA.get(), EffectReg.NOIR_ENHANCED.get());
    }

    @SubscribeEvent
    public static void onAdded(MobEffectEvent.Added event) {
        if (protectedEffects().contains(event.getEffectInstance().m_19544_())) {
            // An empty list means no curative item removes this effect. This applies only to
            // instances added while this handler is listening.
            event.getEffectInstance().setCurativeItems(new ArrayList<>());
        }
    }
}
