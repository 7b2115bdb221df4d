// Stand-in for Minecraft 1.20.1's WalkAnimationState: only what the_boys_supes calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    /** update(targetSpeed, factor) */
    public void m_267566_(float target, float factor) {
        this.speedOld = this.speed;
        this.speed += (target - this.speed) * factor;
        this.position += this.speed;
    }
    /** speed() */
    public float m_267731_() { return speed; }
    /** position() */
    public float m_267756_() { return position; }
}
