// Stand-in for Minecraft 1.20.1's Tag: only what the_boys_supes calls.
package net.minecraft.nbt;

public interface Tag {

    /** getId() */
    byte m_7060_();
    /** copy() */
    Tag m_6426_();
    /** getAsString() */
    default String m_7916_() { return toString(); }
}
