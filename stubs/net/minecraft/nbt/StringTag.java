// Stand-in for Minecraft 1.20.1's StringTag: only what the_boys_supes calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;
    private StringTag(String data) { this.data = data; }

    /** valueOf */
    public static StringTag m_129297_(String s) { return new StringTag(s); }

    @Override public byte m_7060_() { return 8; }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return data; }
    /**
     * Always uses double quotes, whereas Minecraft switches to single quotes when a double quote
     * comes first.
     */
    @Override public String toString() { return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
}
