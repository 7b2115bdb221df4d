// Stand-in for Minecraft 1.20.1's AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    /** location */
    protected final ResourceLocation f_119570_;
    /** source */
    protected final SoundSource f_119571_;
    /** volume */
    protected float f_119573_ = 1.0F;
    /** pitch */
    protected float f_119574_ = 1.0F;

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source) {
        this.f_119570_ = location;
        this.f_119571_ = source;
    }

    @Override
    public ResourceLocation m_7904_() { return f_119570_; }

    /**
     * Returns the stored value alone, whereas Minecraft multiplies volume and pitch by samples
     * from the resolved sound.
     */
    @Override
    public float m_7769_() { return f_119573_; }

    @Override
    public float m_7783_() { return f_119574_; }


    @Override
    public String toString() { return getClass().getSimpleName() + "[" + f_119570_ + "]"; }
}
