// Stand-in for Minecraft 1.20.1's SoundType: only what the_boys_supes calls (sounds do nothing here,
// so a sound type keeps its volume and pitch only).
package net.minecraft.world.level.block;

public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    /** STONE */
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    /** METAL */
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F);
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F);

    /** volume */
    public final float f_56727_;
    /** pitch */
    public final float f_56728_;

    public SoundType(float volume, float pitch) {
        this.f_56727_ = volume;
        this.f_56728_ = pitch;
    }


}
