package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Super Thinking: a rare power (5% chance when a player gains a power) that
 * replaces the player's other powers.
 *
 * Passive (each tick): keeps the holder buffed, and on a 9-block radius debuffs
 * nearby non-player mobs and slows projectiles not fired by the holder.
 *
 * Dodge: ~45% of incoming hits are cancelled, with a quick horizontal dash away
 * from the attacker (or backwards from where the player is looking).
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SuperThinkingHandler {

    /**
     * Odds per qualifying power gain: 0.05 is about one grant in 20 rolls.
     */
    private static final float CHANCE = 0.05f;
    /**
     * Minimum gap between rolls, in level ticks. At 20 ticks per second, 200 ticks is 10 seconds.
     */
    private static final long ROLL_COOLDOWN = 200L;
    /**
     * Persistent-data key holding the level time of the last roll. It is separate from
     * Superhuman's key, so each power keeps its own cooldown.
     */
    private static final String LAST_ROLL = "the_boys_supes_thinking_roll";

    private static final double AURA = 9.0;
    private static final float DODGE_CHANCE = 0.45f;

    /* ---------------- power-gain hook (rare roll) ---------------- */

    @SubscribeEvent
    public static void onPowerGained(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (!PowerSwitchManager.isPowerEffect(event.getEffectInstance().m_19544_())) return;
        // never roll right after drinking temporary V
        if (TempVStripHandler.recentlyDrankTempV(player)) return;
        // already thinking super? nothing to roll
        if (player.m_21023_(EffectReg.SUPER_THINKING.get())) return;

        long now = level.m_46467_();
        // A player who has never rolled reads 0 from the missing key. The first roll therefore
        // passes unless the level time is below 200.
        if (now - player.getPersistentData().m_128454_(LAST_ROLL) < ROLL_COOLDOWN) return;
        // The time is recorded before the random check, so a failed roll still starts the
        // cooldown.
        player.getPersistentData().m_128356_(LAST_ROLL, now);

        // The power being gained is stored after this event, so a won grant waits for the server's
        // next task, where it clears that power too.
        if (level.f_46441_.m_188501_() < CHANCE) {
            level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> grant(level, player)));
        }
    }

    /**
     * There is no chance or cooldown check here. Any caller grants the power outright.
     */
    public static void grant(ServerLevel level, Player player) {
        // clear every native compound-v power and our add-on powers, then replace
        // them with a single Super Thinking
        for (MobEffectInstance inst : new ArrayList<>(PowerSwitchManager.getPowerEffects(player))) {
            player.m_21195_(inst.m_19544_());
        }
        SupeVirusHandler.removeAddonPowers(player);

        // Duration -1 is infinite. It is applied only after the clearing above, so it is the sole
        // power left.
        player.m_7292_(new MobEffectInstance(EffectReg.SUPER_THINKING.get(), -1, 0, false, true, true));

        double x = player.m_20185_(), y = player.m_20186_() + 1.0, z = player.m_20189_();
        level.m_8767_(ParticleTypes.f_123809_, x, y, z, 60, 0.6, 0.8, 0.6, 1.2);
        level.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0, 0, 0, 0);
        level.m_6263_(null, x, y, z,
                SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0f, 1.5f);
        player.m_5661_(
                Component.m_237115_("message.the_boys_supes.super_thinking_granted")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE), true);
    }

    /* ---------------- unlock every recipe on gaining the power ---------------- */

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // This fires for any entity gaining Super Thinking. Only server players with a running
        // server get the recipes.
        if (event.getEffectInstance().m_19544_() != EffectReg.SUPER_THINKING.get()) return;
        if (event.getEntity() instanceof ServerPlayer sp && sp.m_20194_() != null) {
            sp.m_7281_(sp.m_20194_().m_129894_().m_44051_());
        }
    }

    /* ---------------- passive aura: self buffs, debuff mobs, slow projectiles ---------------- */

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity self = event.getEntity();
        if (!(self instanceof Player)) return;
        if (!self.m_21023_(EffectReg.SUPER_THINKING.get())) return;
        if (!(self.m_9236_() instanceof ServerLevel level)) return;

        // short self buffs, refreshed every tick
        self.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 10, 1, true, false, false));
        self.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 10, 1, true, false, false));

        // Runs every 5th tick of the entity's age, which is 4 pulses a second at 20 ticks per
        // second. The 12-tick mob debuffs outlast the 5-tick gap, so they stay unbroken while a
        // mob is in range.
        if (self.f_19797_ % 5 != 0) return; // aura at 4Hz
        // The box grows the holder's bounding box by 9 blocks on every side, so the reach is a
        // cube, not a sphere.
        AABB box = self.m_20191_().m_82400_(AURA);

        // debuff every non-player mob in range
        for (LivingEntity mob : level.m_6443_(LivingEntity.class, box,
                e -> e != self && !(e instanceof Player))) {
            // Amplifier 4 is level V. These debuffs lapse 12 ticks after the mob leaves range or
            // the holder loses the power.
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 12, 4, true, false, false));
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 12, 3, true, false, false));
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 12, 1, true, false, false));
        }
        // projectiles not fired by the holder lose most of their speed each pulse
        for (Projectile proj : level.m_6443_(Projectile.class, box,
                p -> p.m_19749_() != self)) {
            // Projectiles with no owner are slowed too. Each pulse keeps 0.4 of the velocity, so
            // after two pulses a projectile has 0.16 of its speed left.
            proj.m_20256_(proj.m_20184_().m_82490_(0.4));
            proj.f_19864_ = true; // tell the client it's been moved
        }
    }

    /* ---------------- active: dodge incoming hits ---------------- */

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurt(LivingHurtEvent event) {
        // HIGH priority cancels the hit early. Forge then skips the LOW and LOWEST handlers in
        // this package, so a dodged hit causes no blast and uses no round.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(EffectReg.SUPER_THINKING.get())) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // The random float lies in [0, 1). Values below 0.45 dodge, about 45 hits in 100.
        if (level.f_46441_.m_188501_() >= DODGE_CHANCE) return;

        event.setCanceled(true); // the hit just doesn't connect

        // horizontal dodge dash: straight away from the attacker if we know them,
        // otherwise behind where you face
        Vec3 away;
        if (event.getSource().m_7639_() != null) {
            away = player.m_20182_().m_82546_(event.getSource().m_7639_().m_20182_());
            // The vertical part is dropped so the dash stays horizontal.
            away = new Vec3(away.f_82479_, 0, away.f_82481_);
        } else {
            Vec3 look = player.m_20154_();
            away = new Vec3(-look.f_82479_, 0, -look.f_82481_);
        }
        // An attacker at the same spot, or a straight up or down look, leaves a near-zero vector
        // that can't be normalised. The dash then falls back to +Z.
        if (away.m_82556_() < 1.0E-4) away = new Vec3(0, 0, 1);
        // After normalising, the dash speed is always 1.7, however far away the attacker stands.
        away = away.m_82541_().m_82490_(1.7); // horizontal dash speed

        player.m_20334_(away.f_82479_, 0.35, away.f_82481_); // small hop so it reads as a dash
        player.f_19864_ = true;
        player.f_19789_ = 0;

        level.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.4, 0.5, 0.4, 0.3);
        level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 12, 0.3, 0.1, 0.3, 0.05);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7f, 1.8f);
        player.m_5661_(Component.m_237115_("message.the_boys_supes.dodged").m_130940_(ChatFormatting.GRAY), true);
    }
}
