// Stand-in for Minecraft 1.20.1's Camera: only what the_boys_supes calls (the camera position).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    /** Where the camera is; the stand-in client leaves it at the player's eye when it has a player. */
    public Vec3 position = Vec3.f_82478_;
    /** detached: third person, so the level renderer draws the local player too. */
    public boolean f_90560_;

    /** getPosition */
    public Vec3 m_90583_() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && position == Vec3.f_82478_) return mc.f_91074_.m_146892_();
        return position;
    }
}
