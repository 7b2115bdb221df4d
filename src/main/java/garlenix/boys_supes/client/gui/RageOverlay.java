package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.combat.RageHandler;
import garlenix.boys_supes.registry.EffectReg;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Rage HUD. While Rage is active it washes the screen red, frames the top and bottom edges with
 * a pulsing red band and shows a draining duration bar with a RAGE MODE title. While Rage can be
 * activated it shows a pulsing prompt with the bound key instead. Hidden when the GUI is hidden.
 */
public class RageOverlay implements IGuiOverlay {

    /**
     * Render holds no state of its own, so this one shared instance serves every frame.
     */
    public static final RageOverlay INSTANCE = new RageOverlay();

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        long t = Util.m_137550_();
        // Active Rage wins over the prompt, so the two never draw in the same frame.
        if (mc.f_91074_.m_21023_(EffectReg.RAGE.get())) {
            renderRage(g, mc, w, h, t);
        } else if (RageHandler.canActivate(mc.f_91074_)) {
            renderPrompt(g, mc, w, h, t);
        }
    }

    /** The activation prompt: a pulsing ribbon with the bound key. */
    private void renderPrompt(GuiGraphics g, Minecraft mc, int w, int h, long t) {
        float pulse = 0.5f + 0.5f * Mth.m_14031_(t / 230f);          // fast — "right now"

        // The prompt ribbon.
        String key = PowerKeybinds.RAGE.m_90863_().getString().toUpperCase();
        int cx = w / 2;
        // The ribbon is 28 px tall and its top is 74 px above the bottom edge, so it spans h-74 to
        // h-46.
        int y = h - 60 - 14;
        int box = 150;
        g.m_280024_(cx - box / 2, y, cx + box / 2, y + 28,
                PowerHudOverlay.withAlpha(0xFFE22020, 0.14f + 0.22f * pulse),
                PowerHudOverlay.withAlpha(0xFF6A0000, 0.10f));
        // One-pixel lines on the ribbon's first and last rows (y and y+27).
        int edgeC = PowerHudOverlay.withAlpha(0xFFFF5030, 0.6f + 0.4f * pulse);
        g.m_280509_(cx - box / 2, y, cx + box / 2, y + 1, edgeC);
        g.m_280509_(cx - box / 2, y + 27, cx + box / 2, y + 28, edgeC);

        g.m_280137_(mc.f_91062_, "§l[ " + key + " ]  §cRAGE", cx, y + 5,
                PowerHudOverlay.withAlpha(0xFFFFFFFF, 0.7f + 0.3f * pulse));
        g.m_280137_(mc.f_91062_, "§o§7on the edge — unleash it", cx, y + 17, 0xFFB0B0B0);
    }

    /** Raging: red wash and edge bands, a drain timer and the title. */
    private void renderRage(GuiGraphics g, Minecraft mc, int w, int h, long t) {
        float pulse = 0.5f + 0.5f * Mth.m_14031_(t / 160f);          // faster again — it's active

        // At pulse 0 the band is 44 px; at pulse 1 it is 78 px.
        int band = (int) (44 + 34 * pulse);
        int edge = PowerHudOverlay.withAlpha(0xFFE21010, 0.40f + 0.25f * pulse);
        g.m_280509_(0, 0, w, h, PowerHudOverlay.withAlpha(0xFFB00000, 0.06f + 0.05f * pulse));  // light wash
        // The two colours are swapped in the bottom call, so the bands mirror each other.
        g.m_280024_(0, 0, w, band, edge, 0);
        g.m_280024_(0, h - band, w, h, 0, edge);

        // Duration bar — how much is left, right above the title.
        MobEffectInstance inst = mc.f_91074_.m_21124_(EffectReg.RAGE.get());
        // Without the instance the bar is skipped, but the title still draws.
        if (inst != null) {
            // For example, 150 ticks left gives 0.5 and 65 of the 130 px. Anything over 300 ticks
            // shows a full bar.
            float frac = Mth.m_14036_(inst.m_19557_() / (float) RageHandler.RAGE_DURATION, 0f, 1f);   // full at 300 ticks
            int bw = 130, bx = w / 2 - bw / 2, by = h - 56;
            // The dark backing sticks out 1 px past the 4 px bar on every side.
            g.m_280509_(bx - 1, by - 1, bx + bw + 1, by + 5, 0xC0000000);
            g.m_280509_(bx, by, bx + (int) (bw * frac), by + 4, 0xFFEE3018);
        }

        // The title sits at h-70 and the bar at h-56.
        g.m_280137_(mc.f_91062_, "§4§lRAGE MODE", w / 2, h - 70,
                PowerHudOverlay.withAlpha(0xFFFF5030, 0.7f + 0.3f * pulse));
    }
}
