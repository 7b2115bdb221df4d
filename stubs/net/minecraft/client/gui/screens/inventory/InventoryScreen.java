// Stand-in for Minecraft 1.20.1's InventoryScreen: only the static entity preview the_boys_supes calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen extends Screen {
    public InventoryScreen() {
        super(Component.m_237115_("container.crafting"));
    }

    /** renderEntityInInventoryFollowsMouse: records the entity preview on the GuiGraphics. */
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        g.entity(x, y, scale, String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())));
    }
}
