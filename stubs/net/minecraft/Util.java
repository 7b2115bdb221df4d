// Stand-in for Minecraft 1.20.1's Util: only what the_boys_supes calls.
package net.minecraft;

import java.util.UUID;

public class Util {

    /** getMillis(): monotonic milliseconds. */
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
}
