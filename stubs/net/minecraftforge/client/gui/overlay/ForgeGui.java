// Stand-in for Forge 47's ForgeGui: renders the registered overlays in order (hidden GUI draws nothing).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }


    /** render: each overlay in order, at the window's GUI size. */
    public void render(GuiGraphics guiGraphics, float partialTick) {
        int w = f_92986_.m_91268_().m_85445_();
        int h = f_92986_.m_91268_().m_85446_();
        for (NamedGuiOverlay o : GuiOverlayManager.getOverlays()) {
            o.overlay().render(this, guiGraphics, partialTick, w, h);
        }
    }
}
