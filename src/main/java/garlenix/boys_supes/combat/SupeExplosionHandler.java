package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.registry.EffectReg;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Makes supes leave carnage. When Soldier Boy, Homelander or a player under Rage
 * hurts something, an explosion goes off at the target's centre.
 *
 * Explosion damage itself never triggers another blast, and a short per-attacker
 * cooldown keeps rapid hits from chaining blasts every tick.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SupeExplosionHandler {

    /**
     * Each blast stores the level time plus 8 as the attacker's next allowed time. A blast at tick
     * 100 blocks ticks 101–107, and the next blast can come at 108.
     */
    private static final int COOLDOWN_TICKS = 8; // min gap between a supe's blasts

    /**
     * Keyed by the attacker's UUID. Entries are never removed, so one stays for every attacker
     * that has ever caused a blast.
     */
    private static final Map<UUID, Long> cooldown = new ConcurrentHashMap<>();

    /**
     * LOWEST priority lets handlers that cancel the hit, such as the Super Thinking dodge, run
     * first. The cancelled check then skips the blast.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurt(LivingHurtEvent event) {
        if (event.isCanceled()) return;
        // skip the blast's own explosion damage to avoid a chain
        if (event.getSource().m_276093_(DamageTypes.f_268565_) || event.getSource().m_276093_(DamageTypes.f_268448_)) return;
        // Blasts are created only on the server level.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        Entity src = event.getSource().m_7639_();
        if (src == null) return;

        float power; // explosion power
        if (src instanceof SupeEntity supe) {
            SupeType type = supe.getSupeType();
            if (type == SupeType.SOLDIER_BOY) {
                power = 4.5f;
            } else if (type == SupeType.HOMELANDER || type == SupeType.HOMELANDER_V1) {
                power = 2.0f;
            } else {
                return; // the rest strike without leaving a crater
            }
        } else if (src instanceof Player pl && pl.m_21023_(EffectReg.RAGE.get())) {
            power = 3.0f; // a player under Rage detonates their hits
        } else {
            return;       // any normal mob/player hit stays harmless
        }

        long now = level.m_46467_();
        UUID id = src.m_20148_();
        // An attacker with no entry reads 0, so its first qualifying hit always blasts.
        if (now < cooldown.getOrDefault(id, 0L)) return;
        cooldown.put(id, now + COOLDOWN_TICKS);

        LivingEntity target = event.getEntity();
        // The blast is centred at half the target's height, with the attacker passed as its
        // source.
        level.m_254849_(src, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                power, Level.ExplosionInteraction.MOB);
    }
}
