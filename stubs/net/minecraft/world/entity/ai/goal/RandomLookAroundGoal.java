// Stand-in for Minecraft 1.20.1's RandomLookAroundGoal: only what the_boys_supes calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override public boolean m_8036_() { return mob.m_217043_().m_188501_() < 0.02F; }
    @Override public boolean m_8045_() { return this.lookTime >= 0; }

    @Override
    public void m_8056_() {
        double d0 = (Math.PI * 2D) * mob.m_217043_().m_188500_();
        this.relX = Math.cos(d0);
        this.relZ = Math.sin(d0);
        this.lookTime = 20 + mob.m_217043_().m_188503_(20);
    }

    @Override public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        --this.lookTime;
        // Minecraft aims the look control at a point beside the mob; this stub sets the head yaw
        // directly.
        mob.m_5616_((float) (Math.atan2(relZ, relX) * (180D / Math.PI)) - 90.0F);
    }
}
