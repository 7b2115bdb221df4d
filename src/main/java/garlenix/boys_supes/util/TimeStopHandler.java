package garlenix.boys_supes.util;

import garlenix.boys_supes.registry.EffectReg;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Time Stopper core, done at the per-tick level.
 *
 * Every living entity within range of a player holding the time-stop effect is pinned:
 * position and look direction are captured on first contact and re-applied every tick,
 * with velocity zeroed, for as long as it stays inside the field. Damage dealt by a
 * frozen entity is cancelled.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class TimeStopHandler {

    /** Radius of the time-stop field around a holder. */
    private static final double RADIUS = 18.0;
    /**
     * Compared against squared distance so no square root is needed: 18 × 18 = 324.
     */
    private static final double RADIUS_SQR = RADIUS * RADIUS;

    /**
     * These keys live in Forge persistent data, which is saved with the entity, so a frozen state
     * and its captured pose survive a reload.
     */
    private static final String FROZEN = "the_boys_supes_frozen";
    private static final String FX = "tbs_fx";
    private static final String FY = "tbs_fy";
    private static final String FZ = "tbs_fz";
    private static final String FYAW = "tbs_fyaw";
    private static final String FPITCH = "tbs_fpitch";

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity ent = event.getEntity();
        if (ent.m_9236_().m_5776_()) return;

        CompoundTag data = ent.getPersistentData();
        // Holders of the time-stop effect are never frozen themselves; one that was frozen is let
        // go.
        boolean inField = !ent.m_21023_(EffectReg.TIME_STOP.get()) && isInTimeStopField(ent);

        if (inField) {
            // Capture happens only on the first tick inside the field, so the pinned pose never
            // drifts. Leaving and re-entering captures a fresh pose.
            if (!data.m_128471_(FROZEN)) {
                data.m_128379_(FROZEN, true);
                data.m_128347_(FX, ent.m_20185_());
                data.m_128347_(FY, ent.m_20186_());
                data.m_128347_(FZ, ent.m_20189_());
                data.m_128347_(FYAW, ent.m_146908_());
                data.m_128347_(FPITCH, ent.m_146909_());
            }
            pin(ent, data);
        } else if (data.m_128471_(FROZEN)) {
            data.m_128473_(FROZEN);
            data.m_128473_(FX);
            data.m_128473_(FY);
            data.m_128473_(FZ);
            data.m_128473_(FYAW);
            data.m_128473_(FPITCH);
        }
    }

    private static void pin(LivingEntity ent, CompoundTag data) {
        // The angles were stored as doubles and are narrowed back to float here.
        float yaw = (float) data.m_128459_(FYAW);
        float pitch = (float) data.m_128459_(FPITCH);

        // Velocity is zeroed on every tick as well as the position being reset, so nothing carries
        // over once the entity is released.
        ent.m_20334_(0, 0, 0);
        ent.m_6034_(data.m_128459_(FX), data.m_128459_(FY), data.m_128459_(FZ));
        ent.m_146922_(yaw);
        ent.f_19859_ = yaw;
        ent.m_146926_(pitch);
        ent.f_19860_ = pitch;
        ent.m_5616_(yaw);
        ent.f_20886_ = yaw;
        ent.m_5618_(yaw);
        ent.f_20884_ = yaw;

        ent.f_20900_ = 0;
        ent.f_20901_ = 0;
        ent.f_20902_ = 0;
        ent.f_19789_ = 0;
        ent.f_19864_ = true;
        ent.f_20916_ = 0;
        ent.f_20921_ = 0;
        ent.f_20920_ = 0;

        if (ent instanceof Mob mob) {
            mob.m_21573_().m_26573_(); // no pathing away
            mob.m_6862_(false);
        }

        // One particle per entity whenever f_19797_ is a multiple of 12, placed at 0.6 of m_20206_
        // above its y.
        if (ent.m_9236_() instanceof ServerLevel sl && ent.f_19797_ % 12 == 0) {
            sl.m_8767_(ParticleTypes.f_123810_, ent.m_20185_(),
                    ent.m_20186_() + ent.m_20206_() * 0.6, ent.m_20189_(),
                    1, 0.2, 0.3, 0.2, 0.0);
        }
    }

    private static boolean isInTimeStopField(LivingEntity ent) {
        // The first qualifying player returns true; with no players in the level nothing is ever
        // frozen. An entity never counts as its own field source.
        for (Player p : ent.m_9236_().m_6907_()) {
            if (p == ent || !p.m_6084_()) continue;
            if (p.m_21023_(EffectReg.TIME_STOP.get()) && p.m_20280_(ent) <= RADIUS_SQR) {
                return true;
            }
        }
        return false;
    }

    /** Frozen attackers deal no damage. */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // The check reads the FROZEN flag as last written by the tick handler. Cancelling drops
        // the hurt entirely rather than setting the amount to zero.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker
                && attacker.getPersistentData().m_128471_(FROZEN)) {
            event.setCanceled(true);
        }
    }
}
