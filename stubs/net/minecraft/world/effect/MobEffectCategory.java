// Stand-in for Minecraft 1.20.1's MobEffectCategory: only what the_boys_supes calls.
package net.minecraft.world.effect;

import net.minecraft.ChatFormatting;

public enum MobEffectCategory {
    BENEFICIAL(ChatFormatting.BLUE), HARMFUL(ChatFormatting.RED), NEUTRAL(ChatFormatting.BLUE);

    private final ChatFormatting tooltipFormatting;
    MobEffectCategory(ChatFormatting formatting) { this.tooltipFormatting = formatting; }

}
