// Stand-in for Minecraft 1.20.1's SimpleSoundInstance: only what the_boys_supes calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch) {
        super(sound.m_11660_(), source);
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
    }

    /** forUI(Holder<SoundEvent>, pitch) */
    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return m_263171_(sound.m_203334_(), pitch);
    }

    /** forUI(SoundEvent, pitch) */
    public static SimpleSoundInstance m_263171_(SoundEvent sound, float pitch) {
        // Keeps MASTER, volume 0.25 and the pitch, but not Minecraft's relative, unattenuated UI
        // settings.
        return new SimpleSoundInstance(sound, SoundSource.MASTER, 0.25F, pitch);
    }
}
