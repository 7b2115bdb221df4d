// Stand-in for Minecraft 1.20.1's HurtByTargetGoal: only what the_boys_supes calls.
// Targets whoever last hurt the mob (each new hit once).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        int i = f_26135_.m_21213_();
        LivingEntity attacker = f_26135_.m_21188_();
        // Minecraft also refuses player attackers under the universal-anger game rule and can
        // alert allies; this stub does neither.
        if (i != this.timestamp && attacker != null) {
            for (Class<?> c : toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
            return m_26150_(attacker);
        }
        return false;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        this.f_26137_ = f_26135_.m_5448_();
        this.timestamp = f_26135_.m_21213_();
        this.f_26138_ = 300;
        super.m_8056_();
    }
}
