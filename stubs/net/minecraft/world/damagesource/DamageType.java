// Stand-in for Minecraft 1.20.1's DamageType: only what the_boys_supes calls.
package net.minecraft.world.damagesource;

/** A damage type: its message id (death message key part) and the exhaustion it causes. */
public record DamageType(String msgId, float exhaustion) {
}
