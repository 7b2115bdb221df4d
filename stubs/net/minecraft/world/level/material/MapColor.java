// Stand-in for Minecraft 1.20.1's MapColor: only what the_boys_supes calls.
package net.minecraft.world.level.material;

public class MapColor {
    /** NONE */
    public static final MapColor f_283808_ = new MapColor(0, 0);
    /** STONE */
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    // The colours the mod's blocks use (vanilla constants; only the field names matter here).
    public static final MapColor f_283869_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283927_ = new MapColor(28, 0x993333);
    public static final MapColor f_283757_ = new MapColor(23, 0x664C33);
    public static final MapColor f_283906_ = new MapColor(27, 0x667F33);
    public static final MapColor f_283772_ = new MapColor(21, 0x4C7F99);
    public static final MapColor f_283784_ = new MapColor(29, 0x191919);
    public static final MapColor f_283811_ = new MapColor(32, 0xFFFFFF);

    /** id */
    public final int f_283805_;
    /** col */
    public final int f_283871_;

    private MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
