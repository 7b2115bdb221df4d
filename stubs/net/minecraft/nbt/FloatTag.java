// Stand-in for Minecraft 1.20.1's FloatTag: only what the_boys_supes calls.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return 5; }
    @Override public String toString() { return data + "f"; }
}
