// Stand-in for Minecraft 1.20.1's ComponentContents: only what the_boys_supes calls.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** EMPTY */
    ComponentContents f_237124_ = new ComponentContents() {
        @Override public String toString() { return "empty"; }
    };

    /** The plain text of these contents (stand-in helper behind Component.getString()). */
    default String plainText() { return ""; }
}
