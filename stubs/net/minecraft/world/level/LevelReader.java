// Stand-in for Minecraft 1.20.1's LevelReader: only what the_boys_supes calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();
}
