package garlenix.boys_supes.entity.ai;

import garlenix.boys_supes.entity.SupeEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Homelander flight combat. While it has a target the supe flies without
 * gravity, orbiting ORBIT_RADIUS around and HOVER_HEIGHT above its target.
 * Once the dive cooldown runs out and the target is close enough it dives
 * straight at the target, leaving a particle trail, and on reaching it
 * deals area damage with knockback.
 */
public class HomelanderFlightGoal extends Goal {

  private static final double HOVER_HEIGHT = 7.0;
  private static final double ORBIT_RADIUS = 5.0;
  private static final double FLY_SPEED = 0.45;
  private static final double DIVE_SPEED = 1.35;
  private static final double IMPACT_RADIUS = 3.5;

  private final SupeEntity mob;
  /**
   * 60-tick delay before the first dive. It is reset to 60 whenever the goal stops.
   */
  private int diveCooldown = 60;
  private boolean diving = false;

  public HomelanderFlightGoal(SupeEntity mob) {
    this.mob = mob;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    LivingEntity t = mob.m_5448_();
    if (t == null || !t.m_6084_()) return false;
    // Depowered supes can't fly.
    if (mob.getPersistentData().m_128471_("the_boys_supes_depowered")) return false;
    return mob.hasSupePowers();
  }

  @Override
  public boolean m_8045_() {
    // Uses the same test as starting, so losing the target, being depowered or losing powers ends
    // the flight at once.
    return m_8036_();
  }

  @Override
  public void m_8056_() {
    mob.m_20242_(true);
  }

  @Override
  public void m_8041_() {
    // Undoes the start-up change, so a supe that loses its target does not stay airborne.
    mob.m_20242_(false);
    diving = false;
    diveCooldown = 60;
  }

  @Override
  public void m_8037_() {
    LivingEntity target = mob.m_5448_();
    if (target == null) return;
    mob.m_21573_().m_26573_();
    mob.f_19789_ = 0.0f;

    Vec3 self = mob.m_20182_();
    Vec3 tpos = target.m_20182_();
    double dist = self.m_82554_(tpos);

    if (!diving) {
      // HOVERING — orbit the target at height.
      double angle = mob.f_19797_ * 0.06;
      Vec3 hover = tpos.m_82520_(Math.cos(angle) * ORBIT_RADIUS, HOVER_HEIGHT, Math.sin(angle) * ORBIT_RADIUS);
      Vec3 dir = hover.m_82546_(self);
      double len = dir.m_82553_();
      // Within 0.2 blocks of the hover point it bobs in place instead of chasing it.
      if (len > 0.2) {
        dir = dir.m_82541_();
        // Speed eases off near the hover point. At 1 block away sp = 0.3, and from 1.5 blocks out
        // it is capped at 0.45. This lets it settle rather than overshoot.
        double sp = Math.min(FLY_SPEED, len * 0.3);
        mob.m_20334_(dir.f_82479_ * sp, dir.f_82480_ * sp, dir.f_82481_ * sp);
      } else {
        mob.m_20334_(0, Math.sin(mob.f_19797_ * 0.1) * 0.02, 0);
      }
      mob.f_19864_ = true;
      faceTarget(target);

      // Dive trigger — cooldown elapsed AND the target is in range.
      diveCooldown--;
      // The cooldown keeps counting while the target is out of range. A dive therefore starts on
      // the first hover tick the target is within 18 blocks, measured feet to feet.
      if (diveCooldown <= 0 && dist < 18.0) {
        diving = true;
      }
    } else {
      // DIVING — straight at the target's middle at dive speed, with a particle trail.
      Vec3 aim = tpos.m_82520_(0, target.m_20206_() * 0.5, 0);
      Vec3 dir = aim.m_82546_(self);
      // Below 0.1 blocks the vector is left unnormalised, so the dive slows instead of normalising
      // a near-zero vector.
      if (dir.m_82553_() > 0.1) dir = dir.m_82541_();
      mob.m_20334_(dir.f_82479_ * DIVE_SPEED, dir.f_82480_ * DIVE_SPEED, dir.f_82481_ * DIVE_SPEED);
      mob.f_19864_ = true;
      faceTarget(target);

      if (mob.m_9236_() instanceof ServerLevel level) {
        level.m_8767_(ParticleTypes.f_123796_, self.f_82479_, self.f_82480_, self.f_82481_,
            2, 0.1, 0.1, 0.1, 0.02);
      }

      // IMPACT — close enough to the target to land the blow.
      if (dist < 2.8) {
        impact();
        diving = false;
        // Next dive comes after 80–139 hovering ticks.
        diveCooldown = 80 + mob.m_217043_().m_188503_(60);
      }
    }
  }

  private void faceTarget(LivingEntity t) {
    double dx = t.m_20185_() - mob.m_20185_();
    double dz = t.m_20189_() - mob.m_20189_();
    // atan2 measures the angle from +X. Subtracting 90° shifts it to yaw, where 0 faces +Z.
    float yaw = (float)(Math.atan2(dz, dx) * (180 / Math.PI)) - 90f;
    mob.m_146922_(yaw);
    mob.f_20885_ = yaw;
    mob.m_5618_(yaw);
  }

  /** Dive impact — particles, a sound, and area damage with knockback. */
  private void impact() {
    if (!(mob.m_9236_() instanceof ServerLevel level)) return;
    Vec3 c = mob.m_20182_();
    level.m_8767_(ParticleTypes.f_123813_, c.f_82479_, c.f_82480_, c.f_82481_,
        3, 0.5, 0.2, 0.5, 0.0);
    level.m_8767_(ParticleTypes.f_123766_, c.f_82479_, c.f_82480_ + 0.5, c.f_82481_,
        6, 0.7, 0.3, 0.7, 0.0);
    level.m_8767_(ParticleTypes.f_123759_, c.f_82479_, c.f_82480_ + 0.1, c.f_82481_,
        20, 1.0, 0.2, 1.0, 0.05);

    level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
        SoundEvents.f_11913_, SoundSource.HOSTILE, 0.8f, 1.2f);

    // Area damage equal to the attack damage attribute; other supes are spared.
    float dmg = (float) mob.m_21133_(Attributes.f_22281_);
    List<LivingEntity> hit = level.m_6443_(LivingEntity.class,
        mob.m_20191_().m_82400_(IMPACT_RADIUS),
        e -> e != mob && !(e instanceof SupeEntity));
    for (LivingEntity e : hit) {
      e.m_6469_(mob.m_269291_().m_269333_(mob), dmg);
      Vec3 kd = e.m_20182_().m_82546_(c);
      // An entity exactly at the impact centre gets an upward direction, so normalising never
      // divides by zero. Its horizontal push is then 0.
      if (kd.m_82556_() < 1.0E-4) kd = new Vec3(0, 1, 0);
      kd = kd.m_82541_();
      // Horizontal push of 1.3 away from the impact point, plus a fixed upward 0.55.
      e.m_5997_(kd.f_82479_ * 1.3, 0.55, kd.f_82481_ * 1.3);
      e.f_19864_ = true;
    }
  }
}
