/*
 * Shows a grid menu of shapeshift forms. Init copies ShapeshiftClient.getKills() into forms,
 * render lays out a Human cell plus one cell per form and records which cell the mouse is over,
 * and a click reads that recorded hover to send a C2SSelectFormPacket and close the screen.
 * Because the hover is only updated in render, a click acts on the cell that was under the mouse
 * at the last frame. Returning to human is sent as an empty id.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.client.ShapeshiftClient;
import garlenix.boys_supes.network.C2SSelectFormPacket;
import garlenix.boys_supes.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shapeshift menu. A grid with a "Human" cell first, followed by the forms you've taken
 * (ShapeshiftClient.getKills); clicking a cell asks the server to switch to that form.
 * The number of columns adapts to the screen width.
 */
public class ShapeshiftScreen extends Screen {

    /**
     * Cell size and gap in pixels, so each column or row steps by 64 px.
     */
    private static final int CELL = 56;
    private static final int PAD = 8;

    private final List<EntityType<?>> forms = new ArrayList<>();
    private int hovered = -2;                        // -1 = human, -2 = none

    public ShapeshiftScreen() {
        super(Component.m_237113_("Shapeshift"));
    }

    @Override
    protected void m_7856_() {
        // Cleared first so repeated init calls do not append duplicate forms.
        forms.clear();
        forms.addAll(ShapeshiftClient.getKills());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0x9914061F, 0xCC0A0410);
        long t = Util.m_137550_();
        g.m_280137_(this.f_96547_, "§5§lSHAPESHIFT", this.f_96543_ / 2, 18, 0xFFCB8BE6);
        g.m_280137_(this.f_96547_, "§7choose a form you've taken", this.f_96543_ / 2, 30, 0xFF9A7AB0);

        int total = forms.size() + 1;                // + human
        // Fits as many 64 px columns as the width minus a 40 px margin allows, capped at the cell
        // count and never below one; width 320 gives 280 / 64 = 4 columns, so 6 cells need 2 rows.
        int cols = Math.max(1, Math.min(total, (this.f_96543_ - 40) / (CELL + PAD)));
        int rows = (total + cols - 1) / cols;
        // The last column has no trailing gap: 4 columns give 4 * 56 + 3 * 8 = 248 px, centred at
        // startX = (320 - 248) / 2 = 36.
        int gridW = cols * CELL + (cols - 1) * PAD;
        int startX = (this.f_96543_ - gridW) / 2;
        int startY = 50;

        // Reset every frame so moving off the grid leaves no cell selected.
        hovered = -2;
        for (int i = 0; i < total; i++) {
            int col = i % cols, row = i / cols;
            int x = startX + col * (CELL + PAD);
            int y = startY + row * (CELL + PAD);
            boolean hov = mouseX >= x && mouseX < x + CELL && mouseY >= y && mouseY < y + CELL;
            // Grid index 0 is Human and maps to -1; every other cell shifts down by one to index
            // forms.
            if (hov) hovered = i == 0 ? -1 : i - 1;
            renderCell(g, x, y, CELL, hov, t, i - 1, mouseX, mouseY);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void renderCell(GuiGraphics g, int x, int y, int s, boolean hov, long t,
                            int idx, int mouseX, int mouseY) {
        float pulse = 0.5f + 0.5f * Mth.m_14031_(t / 420f);
        // Green accent marks the Human cell, purple the taken forms.
        int accent = idx < 0 ? 0xFF60C060 : 0xFF9B59B6;

        // Glow + panel + accent edge (the PowerHudOverlay language).
        g.m_280024_(x - 2, y - 2, x + s + 2, y + s + 2,
                PowerHudOverlay.withAlpha(accent, (hov ? 0.30f : 0.10f) * (0.6f + 0.4f * pulse)),
                PowerHudOverlay.withAlpha(accent, 0.02f));
        PowerHudOverlay.roundRect(g, x, y, x + s, y + s,
                hov ? 0xF01C1228 : 0xE0120A1A, hov ? 0xF0120A1C : 0xE00C0612);
        int bc = PowerHudOverlay.withAlpha(accent, hov ? 0.95f : 0.5f);
        g.m_280509_(x, y, x + s, y + 1, bc);
        g.m_280509_(x, y + s - 1, x + s, y + s, bc);

        if (idx < 0) {
            g.m_280137_(this.f_96547_, "§a⟲", x + s / 2, y + s / 2 - 10, 0xFFFFFFFF);
            g.m_280137_(this.f_96547_, "Human", x + s / 2, y + s - 12, 0xFFB8E6B8);
            return;
        }

        // Mob preview, scaled by its height and facing the mouse.
        EntityType<?> type = forms.get(idx);
        try {
            Entity dummy = ShapeshiftClient.getDummy(type, Minecraft.m_91087_().f_91073_);
            if (dummy instanceof LivingEntity le) {
                // Scale is 26 divided by the mob's height, clamped to 6..30, with height floored
                // at 0.6; a 1.8-tall mob gets 14, a 0.3-tall one would get 43 and is clamped to
                // 30.
                int scale = (int) Mth.m_14008_(26.0 / Math.max(le.m_20206_(), 0.6), 6.0, 30.0);
                // The look offsets run from a point 28 px above the cell centre to the mouse, so
                // the model turns toward the cursor.
                InventoryScreen.m_274545_(g, x + s / 2, y + s - 12, scale,
                        (x + s / 2f) - mouseX, (y + s / 2f - 28) - mouseY, le);
            }
        } catch (Throwable ignored) {
            // Entity failed to render — the cell panel is enough.
        }
        String name = type.m_20676_().getString();
        // Names wider than 52 px are cut to their first 8 characters plus an ellipsis.
        if (this.f_96547_.m_92895_(name) > s - 4)
            name = name.substring(0, Math.min(name.length(), 8)) + "…";
        g.m_280137_(this.f_96547_, name, x + s / 2, y + s - 11, 0xFFE0C8F0);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (hovered == -1) {                         // back to human
            ModNetwork.CHANNEL.sendToServer(new C2SSelectFormPacket(""));
            m_7379_();
            return true;
        }
        // The click is consumed even when the type has no registry id, but then nothing is sent
        // and the screen stays open.
        if (hovered >= 0 && hovered < forms.size()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(forms.get(hovered));
            if (id != null) {
                ModNetwork.CHANNEL.sendToServer(new C2SSelectFormPacket(id.toString()));
                m_7379_();
            }
            return true;
        }
        // Clicks outside every cell fall through to the default screen handling.
        return super.m_6375_(mx, my, button);
    }
}
