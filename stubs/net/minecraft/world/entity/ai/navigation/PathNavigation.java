// Stand-in for Minecraft 1.20.1's PathNavigation: only what the_boys_supes calls.
// No path finding in this host: navigation is always done and moving does nothing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** stop */
    public void m_26573_() {}
    /** isDone */
    public boolean m_26571_() { return true; }
    /** moveTo(x, y, z, speed): no path finding, nothing moves */
    public boolean m_26519_(double x, double y, double z, double speed) { this.f_26497_ = speed; return false; }
    /** moveTo(entity, speed) */
    public boolean m_5624_(Entity entity, double speed) { this.f_26497_ = speed; return false; }
    /** tick */
    public void m_7638_() {}
}
