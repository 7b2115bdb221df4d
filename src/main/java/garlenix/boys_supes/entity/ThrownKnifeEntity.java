package garlenix.boys_supes.entity;

import garlenix.boys_supes.registry.EntityReg;
import garlenix.boys_supes.registry.ItemReg;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Thrown combat knife.
 *
 * Deals damage to any entity it hits. On any impact it drops its item again
 * (unless thrown by a creative-mode player) and despawns. Homing knives fly
 * without gravity and steer toward living entities ahead of them.
 */
public class ThrownKnifeEntity extends ThrowableItemProjectile {

    /** Homing knives steer toward living entities ahead of them each flight tick. */
    private boolean homing = false;


    public ThrownKnifeEntity(EntityType<? extends ThrownKnifeEntity> type, Level level) {
        super(type, level);
    }

    public ThrownKnifeEntity(Level level, LivingEntity thrower) {
        super(EntityReg.THROWN_KNIFE.get(), thrower, level);
    }

    public void setHoming(boolean homing) {
        this.homing = homing;
    }

    /** What this entity renders / drops back into. */
    @Override
    protected net.minecraft.world.item.Item m_7881_() {
        return ItemReg.BLACK_NOIR_KNIFE.get();
    }

    /** No gravity while homing. */
    @Override
    protected float m_7139_() {
        // Zero while homing, so the heading set by steerHoming is not bent downward between ticks.
        // Otherwise 0.045.
        return homing ? 0.0F : 0.045F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Homing: steer toward nearby living entities while airborne, server side only.
        if (!this.m_9236_().m_5776_() && homing && !this.m_20096_()) {
            steerHoming();
        }
    }

    private void steerHoming() {
        Vec3 vel = this.m_20184_();
        double speed = vel.m_82553_();
        // A near-zero speed would make the 1/speed scaling below blow up, so a knife that has
        // almost stopped is not steered.
        if (speed < 1.0E-4) return;
        Vec3 dir = vel.m_82490_(1.0 / speed);

        Entity owner = this.m_19749_();
        LivingEntity best = null;
        // Minimum score a candidate has to beat.
        double bestScore = 0.20;
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class,
                this.m_20191_().m_82400_(24.0D),
                x -> x.m_6084_() && x != owner)) {
            Vec3 to = e.m_20182_().m_82520_(0, e.m_20206_() * 0.5, 0).m_82546_(this.m_20182_());
            double dist = to.m_82553_();
            if (dist < 0.15) continue;                       // already on top of it — nothing to steer toward
            double dot = dir.m_82526_(to.m_82490_(1.0 / dist));
            // Prefer targets both ahead AND reasonably close-up.
            double score = dot / (1.0 + dist * 0.04);
            if (dot > 0.20 && score > bestScore) {
                bestScore = score;
                best = e;
            }
        }
        if (best == null) return;

        Vec3 to = best.m_20182_().m_82520_(0, best.m_20206_() * 0.5, 0)
                .m_82546_(this.m_20182_()).m_82541_();
        // Blend the current heading with the target bearing, keeping the speed.
        Vec3 steered = dir.m_82490_(0.55).m_82549_(to.m_82490_(0.45)).m_82541_();
        this.m_20256_(steered.m_82490_(speed));
        this.f_19812_ = true;
    }

    /** Deals damage to the entity hit. */
    @Override
    protected void m_5790_(EntityHitResult res) {
        super.m_5790_(res);
        Entity target = res.m_82443_();
        Entity owner = this.m_19749_();
        float dmg = 8.0f;                        // ~4 hearts
        target.m_6469_(this.m_269291_().m_269390_(this, owner), dmg);
    }

    /** On any impact: drop the knife item again and despawn. */
    @Override
    protected void m_6532_(HitResult res) {
        super.m_6532_(res);
        // The broadcast, the drop and the despawn all happen on the server only, so the item is
        // spawned once per impact.
        if (this.m_9236_().m_5776_()) return;

        // Broadcast entity event 3 to clients, then drop the item (not for creative throwers) and despawn.
        this.m_9236_().m_7605_(this, (byte) 3);
        // A null or non-player owner counts as non-creative, so the item still drops.
        boolean creative = (this.m_19749_() instanceof net.minecraft.world.entity.player.Player p)
                && p.m_150110_().f_35937_;
        if (!creative) {
            net.minecraft.world.entity.item.ItemEntity drop = new net.minecraft.world.entity.item.ItemEntity(
                    this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    new ItemStack(this.m_7881_()));
            drop.m_32060_();
            this.m_9236_().m_7967_(drop);
        }
        this.m_146870_();
    }
}
