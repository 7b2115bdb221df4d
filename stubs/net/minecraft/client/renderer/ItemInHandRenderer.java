// Stand-in for Minecraft 1.20.1's ItemInHandRenderer: held items are not drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class ItemInHandRenderer {
    public ItemInHandRenderer(Minecraft minecraft) {}
}
