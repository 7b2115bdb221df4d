// Stand-in for Minecraft 1.20.1's Mth: only what the_boys_supes calls.
package net.minecraft.util;

public class Mth {

    /** sin */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** cos */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    /** sqrt */
    public static float m_14116_(float a) { return (float) Math.sqrt(a); }
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** clamp(long) */
    public static long m_14053_(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
    /** floor(double) */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    /** floor(float) */
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    /** ceil(double) */
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    /** ceil(float) */
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    /** abs(float) */
    public static float m_14154_(float v) { return Math.abs(v); }
    /** lerp(float) */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp(double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    /** wrapDegrees(float) */
    public static float m_14177_(float v) {
        float f = v % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    /** rotLerp */
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** square(double) */
    public static double m_144952_(double v) { return v * v; }
    /** square(float) */
    public static float m_14207_(float v) { return v * v; }
    /** nextInt(random, min, max) inclusive */
    public static int m_216271_(RandomSource r, int min, int max) { return min >= max ? min : r.m_188503_(max - min + 1) + min; }
    /** nextFloat(random, min, max) */
    public static float m_216283_(RandomSource r, float min, float max) { return min >= max ? min : r.m_188501_() * (max - min) + min; }
    /** nextDouble(random, min, max) */
    public static double m_216263_(RandomSource r, double min, double max) { return min >= max ? min : r.m_188500_() * (max - min) + min; }
    /** color(r, g, b) as 0xRRGGBB */
    public static int m_14159_(float r, float g, float b) { return m_14168_(m_14143_(r * 255.0F), m_14143_(g * 255.0F), m_14143_(b * 255.0F)); }
    /** color(int r, int g, int b) */
    public static int m_14168_(int r, int g, int b) { return (r << 16) + (g << 8) + b; }
}
