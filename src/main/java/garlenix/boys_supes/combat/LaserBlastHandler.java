package garlenix.boys_supes.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/** Laser Blast: a player with a laser-eyes power who keeps landing laser hits for 2 seconds
 *  without a break sets off an explosion at the victim. The streak is tracked per player. */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class LaserBlastHandler {

    private static final long CHARGE_TICKS = 40;       // 2s sustained contact to trigger
    private static final long GAP_TICKS = 6;          // beam contact within 6 ticks counts as continuous
    /**
     * Per-player array holding [streak start tick, last laser hit tick].
     */
    private static final Map<UUID, long[]> streak = new ConcurrentHashMap<>();

    private static final String[] LASERS = {
            "laser_eyes_advanced", "laser_eyes_basic", "laser_eyes"
    };

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;
        DamageSource src = event.getSource();
        // These two damage types are rejected first, so they never start or extend a streak.
        if (src.m_276093_(DamageTypes.f_268565_)
                || src.m_276093_(DamageTypes.f_268448_)) return;
        if (!(src.m_7639_() instanceof Player p)) return;
        if (!hasLaser(p) || !isLaser(src)) return;

        long now = level.m_46467_();
        // The first hit sets both the start and the last hit to now.
        long[] s = streak.computeIfAbsent(p.m_20148_(), k -> new long[]{now, now});
        // A gap of exactly 6 ticks still counts as continuous; 7 or more restarts the streak.
        if (now - s[1] > GAP_TICKS) s[0] = now;  // streak broken
        s[1] = now;
        // For example, hits every 5 ticks starting at tick 0 fire the blast on the hit at tick 40.
        if (now - s[0] < CHARGE_TICKS) return;

        // fire the release: one explosive blast at the target
        LivingEntity victim = event.getEntity();
        double x = victim.m_20185_();
        double y = victim.m_20186_() + victim.m_20206_() * 0.5;
        double z = victim.m_20189_();
        // A radius-3 explosion with the player as its source, using the MOB interaction mode.
        level.m_254849_(p, x, y, z, 3.0f, Level.ExplosionInteraction.MOB);
        level.m_8767_(ParticleTypes.f_123813_, x, y, z,
                3, 0.4, 0.3, 0.4, 0.0);
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_,
                SoundSource.PLAYERS, 1.1f, 0.9f);
        // reset streak with extra cooldown so it isn't immediate-spammable
        s[0] = now + 20;
    }

    private static boolean hasLaser(Player p) {
        for (String path : LASERS) {
            var m = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("compound_v", path));
            if (m != null && p.m_21023_(m)) return true;
        }
        return false;
    }

    private static boolean isLaser(DamageSource src) {
        // match laser/heat damage types, or any damage type from compound_v
        var type = src.m_269150_().m_203543_().map(k -> k.m_135782_()).orElse(null);
        // Substring match, so any type path containing "laser" or "heat" counts, as does every
        // type in the compound_v namespace.
        if (type != null && (type.m_135815_().contains("laser") || type.m_135815_().contains("heat")
                || type.m_135827_().equals("compound_v"))) return true;
        // fall back to the damage message id
        String msg = src.m_19385_();
        return msg != null && msg.toLowerCase().contains("laser");
    }
}
