// Stand-in for Minecraft 1.20.1's Font: plain metrics, 6 px per visible character, 9 px lines.
package net.minecraft.client.gui;

public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(String): 6 px per character, formatting codes (section sign + code) not counted. */
    public int m_92895_(String text) {
        if (text == null) return 0;
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) { i++; continue; }
            n++;
        }
        return n * 6;
    }
}
