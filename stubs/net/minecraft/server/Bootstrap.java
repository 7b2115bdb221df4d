// Stand-in for Minecraft 1.20.1's Bootstrap: loads the vanilla blocks and items into the registries, as
// the game does before anything else.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean isBootstrapped;

    /** bootStrap */
    public static void m_135870_() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        Blocks.f_50016_.getClass();
        Items.f_41852_.getClass();
        net.minecraft.world.effect.MobEffects.f_19605_.getClass();
        net.minecraft.world.entity.EntityType.f_20532_.getClass();
    }
}
