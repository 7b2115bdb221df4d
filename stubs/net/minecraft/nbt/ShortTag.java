// Stand-in for Minecraft 1.20.1's ShortTag: only what the_boys_supes calls.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return 2; }
    @Override public String toString() { return data + "s"; }
}
