package garlenix.boys_supes.util;

import garlenix.boys_supes.Config;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Global combat tweaks for the supes. */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SupeCombatEvents {

    /** Damage dealt by the comics Black Noir is scaled by the configured multiplier. */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only hits whose source entity is a comics Black Noir are scaled. For example, a
        // multiplier of 1.5 turns 8 damage into 12. The product is narrowed to float.
        if (event.getSource().m_7639_() instanceof SupeEntity supe
                && supe.getSupeType() == SupeType.BLACK_NOIR_COMICS) {
            event.setAmount((float) (event.getAmount() * Config.NOIR_COMICS_DAMAGE_MULT.get()));
        }
    }
}
