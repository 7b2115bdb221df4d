// Stand-in for Minecraft 1.20.1's LongTag: only what the_boys_supes calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;
    private LongTag(long data) { this.data = data; }
    /** valueOf */
    public static LongTag m_128882_(long v) { return new LongTag(v); }
    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return 4; }
    @Override public String toString() { return data + "L"; }
}
