// Stand-in for Minecraft 1.20.1's ItemLike: only what the_boys_supes calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
