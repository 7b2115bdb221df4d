// Stand-in for Minecraft 1.20.1's TargetGoal: only what the_boys_supes calls (the SRG-named fields
// the mod's GrudgeTargetGoal uses: f_26135_ mob, f_26137_ targetMob, f_26136_ mustSee).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public abstract class TargetGoal extends Goal {
    /** mob */
    protected final Mob f_26135_;
    /** mustSee */
    protected final boolean f_26136_;
    private final boolean mustReach;
    /** targetMob */
    @Nullable protected LivingEntity f_26137_;
    /** unseenMemoryTicks */
    protected int f_26138_ = 60;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
        this.mustReach = mustReach;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = this.f_26137_;
        if (target == null) return false;
        // Unlike Minecraft, there is no team check and no line-of-sight test or unseen-memory
        // timeout, even when mustSee is set.
        if (!f_26135_.m_6779_(target)) return false;
        double d0 = m_7623_();
        if (f_26135_.m_20280_(target) > d0 * d0) return false;
        f_26135_.m_6710_(target);
        return true;
    }

    /** getFollowDistance */
    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    @Override public void m_8056_() {}

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }

    /** canAttack(target): a live, attackable target other than the mob, within follow range */
    protected boolean m_26150_(@Nullable LivingEntity target) {
        if (target == null || target == f_26135_ || !target.m_6084_()) return false;
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        // mustReach and sight are not tested here, unlike Minecraft's targeting conditions and
        // reach check.
        if (!f_26135_.m_6779_(target)) return false;
        double d0 = m_7623_();
        return f_26135_.m_20280_(target) <= d0 * d0;
    }

}
