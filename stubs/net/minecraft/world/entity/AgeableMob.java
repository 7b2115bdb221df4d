// Stand-in for Minecraft 1.20.1's AgeableMob: only what the_boys_supes calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Override public boolean m_6162_() { return age < 0; }
}
