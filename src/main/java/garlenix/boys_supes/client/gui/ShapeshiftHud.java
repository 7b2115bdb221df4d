/*
 * Draws a purple badge at the top centre of the screen naming the entity type the local player is
 * shapeshifted into, and draws nothing when there is no player, the GUI is hidden or
 * ShapeshiftClient reports no form. The badge grows with the label's text width, and its edges and
 * text pulse on a sine of the clock with a period of about 2.5 seconds.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.client.ShapeshiftClient;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class ShapeshiftHud implements IGuiOverlay {

    public static final ShapeshiftHud INSTANCE = new ShapeshiftHud();

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        EntityType<?> form = ShapeshiftClient.getLocalForm();
        if (form == null) return;
        long t = Util.m_137550_();
        float pulse = 0.5f + 0.5f * Mth.m_14031_(t / 400f);
        String text = "⟳ " + form.m_20676_().getString().toUpperCase();
        int tw = mc.f_91062_.m_92895_(text);
        int cx = w / 2, y = 6;
        // The panel reaches 9 px past the text on each side; a 60 px label centred at x 200 gives
        // a panel from 161 to 239.
        PowerHudOverlay.roundRect(g, cx - tw / 2 - 9, y, cx + tw / 2 + 9, y + 17,
                0xCC2A104A, 0xCC140828);
        int edge = PowerHudOverlay.withAlpha(0xFF9B59B6, 0.5f + 0.4f * pulse);
        g.m_280509_(cx - tw / 2 - 9, y, cx + tw / 2 + 9, y + 1, edge);
        g.m_280509_(cx - tw / 2 - 9, y + 16, cx + tw / 2 + 9, y + 17, edge);
        g.m_280137_(mc.f_91062_, text, cx, y + 5, PowerHudOverlay.withAlpha(0xFFCB8BE6, 0.78f + 0.22f * pulse));
    }
}
