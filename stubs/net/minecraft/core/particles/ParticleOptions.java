// Stand-in for Minecraft 1.20.1's ParticleOptions: only what the_boys_supes calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType() */
    ParticleType<?> m_6012_();
}
