// Stand-in for Minecraft 1.20.1's Options: only what the_boys_supes calls (hideGui, the key mappings).
package net.minecraft.client;

public class Options {
    /** hideGui (F1) */
    public boolean f_92062_;
    /** keyMappings: every registered key mapping (RegisterKeyMappingsEvent appends to it). */
    public KeyMapping[] f_92059_ = new KeyMapping[0];
}
