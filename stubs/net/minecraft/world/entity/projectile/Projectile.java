// Stand-in for Minecraft 1.20.1's Projectile: only what the_boys_supes calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    /** getOwner */
    @Nullable public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel sl) {
            cachedOwner = sl.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    @Override
    public void m_8119_() {
        // Minecraft also emits a projectile-shoot game event on the first tick; this stub does
        // not.
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        Entity owner = m_19749_();
        if (owner == null) return true;
        for (Entity e : m_9236_().m_6443_(Entity.class, m_20191_().m_82369_(m_20184_()).m_82400_(1.0D),
                e -> e != this && !e.m_5833_() && e.m_6087_())) {
            if (e == owner) return false;
        }
        return true;
    }

    /** shoot(x, y, z, velocity, inaccuracy) */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275D * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(
                (random.m_188500_() - random.m_188500_()) * spread,
                (random.m_188500_() - random.m_188500_()) * spread,
                (random.m_188500_() - random.m_188500_()) * spread).m_82490_(velocity);
        m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * (180D / Math.PI)));
        m_146926_((float) (Math.atan2(v.f_82480_, h) * (180D / Math.PI)));
        this.f_19859_ = m_146908_();
        this.f_19860_ = m_146909_();
    }

    /** shootFromRotation(shooter, xRot, yRot, zOffset, velocity, inaccuracy): adds the shooter's motion */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        float f = -(float) Math.sin(yRot * rad) * (float) Math.cos(xRot * rad);
        float f1 = -(float) Math.sin((xRot + zOffset) * rad);
        float f2 = (float) Math.cos(yRot * rad) * (float) Math.cos(xRot * rad);
        m_6686_(f, f1, f2, velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sm.f_82479_, shooter.m_20096_() ? 0.0D : sm.f_82480_, sm.f_82481_));
    }

    /** onHit: dispatches to onHitEntity / onHitBlock */
    protected void m_6532_(HitResult result) {
        HitResult.Type type = result.m_6662_();
        // On a block hit, Minecraft also runs the block state's projectile-hit handler and sends a
        // projectile-land game event; here only the empty onHitBlock runs.
        if (type == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (type == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {}
    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {}

    /** canHitEntity: a live, pickable, non-spectator entity; not the owner until the projectile has left it */
    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = m_19749_();
        // Until the projectile has left, Minecraft excludes any target that shares the owner's
        // root vehicle, not only the owner, and its checkLeftOwner compares root vehicles too.
        return owner == null || leftOwner || target != owner;
    }
}
