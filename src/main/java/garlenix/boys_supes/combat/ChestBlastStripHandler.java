/*
 * Removes a player's powers through SupeVirusHandler.stripPowers when they take damage judged to
 * be a chest blast. It runs at LOWEST priority, on the server side only, and first skips two
 * excluded damage types. A hit then counts when the damage type's id path contains "blast" or
 * "chest", or when the source's m_7639_ entity is living and holds the compound_v chest_blast
 * effect.
 */
package garlenix.boys_supes.combat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class ChestBlastStripHandler {

    private static final ResourceLocation CHEST_BLAST = new ResourceLocation("compound_v", "chest_blast");

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player victim) || victim.m_9236_().m_5776_()) return;
        DamageSource src = event.getSource();
        // These two DamageTypes are excluded before any other check, so they never strip powers.
        if (src.m_276093_(DamageTypes.f_268566_) || src.m_276093_(DamageTypes.f_268464_)) return;

        boolean chestBlast = false;
        // Damage type whose id path mentions "blast" or "chest"
        ResourceLocation type = src.m_269150_().m_203543_().map(k -> k.m_135782_()).orElse(null);
        // Plain substring match: a path such as "fire_blast" qualifies even though no chest is
        // involved. A source with no registry key gives null and skips this test.
        if (type != null && (type.m_135815_().contains("blast") || type.m_135815_().contains("chest"))) {
            chestBlast = true;
        }
        // Attacker has the Chest Blast power
        if (!chestBlast && src.m_7639_() instanceof LivingEntity attacker) {
            MobEffect cb = ForgeRegistries.MOB_EFFECTS.getValue(CHEST_BLAST);
            if (cb != null && attacker.m_21023_(cb)) chestBlast = true;
        }
        if (chestBlast) {
            // The event is only read, never cancelled or changed, so the damage still applies.
            SupeVirusHandler.stripPowers(victim);
        }
    }
}
