// Stand-in for Minecraft 1.20.1's SoundEvents: only what the_boys_supes calls (SRG field names; sounds are not played).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's, none of these sounds enters the sound event registry, and each location's
 * path is the field's own name rather than the game's sound id; the note block holder is also
 * built directly instead of being taken from a registry.
 */
public class SoundEvents {
    /** a note block sound, held as a registry reference */
    public static final Holder.Reference<SoundEvent> f_12210_ = Holder.Reference.of(
            ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("sound_event")), new ResourceLocation("block.note_block.f_12210_")),
            SoundEvent.m_262824_(new ResourceLocation("block.note_block.f_12210_")));
    public static final SoundEvent f_11665_ = register("f_11665_");
    public static final SoundEvent f_11668_ = register("f_11668_");
    public static final SoundEvent f_11679_ = register("f_11679_");
    public static final SoundEvent f_11705_ = register("f_11705_");
    public static final SoundEvent f_11736_ = register("f_11736_");
    public static final SoundEvent f_11738_ = register("f_11738_");
    public static final SoundEvent f_11739_ = register("f_11739_");
    public static final SoundEvent f_11767_ = register("f_11767_");
    public static final SoundEvent f_11768_ = register("f_11768_");
    public static final SoundEvent f_11772_ = register("f_11772_");
    public static final SoundEvent f_11852_ = register("f_11852_");
    public static final SoundEvent f_11886_ = register("f_11886_");
    public static final SoundEvent f_11911_ = register("f_11911_");
    public static final SoundEvent f_11913_ = register("f_11913_");
    public static final SoundEvent f_11932_ = register("f_11932_");
    public static final SoundEvent f_11937_ = register("f_11937_");
    public static final SoundEvent f_11967_ = register("f_11967_");
    public static final SoundEvent f_11986_ = register("f_11986_");
    public static final SoundEvent f_12018_ = register("f_12018_");
    public static final SoundEvent f_12019_ = register("f_12019_");
    public static final SoundEvent f_12090_ = register("f_12090_");
    public static final SoundEvent f_12200_ = register("f_12200_");
    public static final SoundEvent f_12313_ = register("f_12313_");
    public static final SoundEvent f_12314_ = register("f_12314_");
    public static final SoundEvent f_12316_ = register("f_12316_");
    public static final SoundEvent f_12317_ = register("f_12317_");
    public static final SoundEvent f_12322_ = register("f_12322_");
    public static final SoundEvent f_12323_ = register("f_12323_");
    public static final SoundEvent f_12346_ = register("f_12346_");
    public static final SoundEvent f_12363_ = register("f_12363_");
    public static final SoundEvent f_12387_ = register("f_12387_");
    public static final SoundEvent f_12473_ = register("f_12473_");
    public static final SoundEvent f_12490_ = register("f_12490_");
    public static final SoundEvent f_12513_ = register("f_12513_");
    public static final SoundEvent f_12553_ = register("f_12553_");
    public static final SoundEvent f_12563_ = register("f_12563_");
    public static final SoundEvent f_144212_ = register("f_144212_");
    public static final SoundEvent f_144243_ = register("f_144243_");
    public static final SoundEvent f_215771_ = register("f_215771_");
    public static final SoundEvent f_215777_ = register("f_215777_");

    private static SoundEvent register(String srg) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", srg)); }
}
