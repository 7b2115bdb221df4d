// Stand-in for Minecraft 1.20.1's Recipe: only what the_boys_supes calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

public interface Recipe<C extends Container> {
    /** getId */
    ResourceLocation m_6423_();
}
