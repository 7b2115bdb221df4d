/*
 * Draws the cloning console for one machine position and turns clicks into C2SCloningActionPacket
 * requests. A click never changes the screen's own state. Template, mode, stability, tested flag
 * and selected powers come only from server packets through applyState, which CloningClient calls
 * again when an update arrives for the same position. The list of selectable powers is built once
 * in the constructor, and the layout rectangles are recomputed in the init override from the
 * current screen size. Rendering, hover detection and click handling all read those rectangles and
 * the scroll offset, so they stay in step.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.network.C2SCloningActionPacket;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.network.S2COpenCloningPacket;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;

/** Cloning console: template info, Compound V/V1 mode, power multi-select, test/deploy/bottle. */
public class CloningMachineScreen extends Screen {

    /**
     * CloningClient compares this with incoming packets to decide whether to reuse the screen, and
     * every action packet carries it.
     */
    public final BlockPos pos;
    private String templateName;
    private boolean v1Mode;
    private int stability;
    private boolean tested;
    /**
     * This mirrors the server's selection. A LinkedHashSet drops duplicate ids and keeps the order
     * the packet listed them in.
     */
    private final Set<ResourceLocation> selected = new LinkedHashSet<>();
    private final List<MobEffect> available = new ArrayList<>();
    /**
     * The scroll offset is counted in grid rows, not pixels, and is kept between 0 and the
     * maxScroll value computed on each wheel event.
     */
    private int scroll = 0;

    /**
     * The panel is 360 by 220, and the power grid shows 6 columns by 6 rows of 24-pixel cells, a
     * 144 by 144 area.
     */
    private static final int PW = 360, PH = 220, COLS = 6, CELL = 24, VIS_ROWS = 6;
    private int left, top, gridX, gridY;
    /**
     * Each rectangle is {x1, y1, x2, y2} in absolute screen coordinates and is only assigned in
     * init, so the render and click code depends on init having run first.
     */
    private int[] modeCv, modeV1, testBtn, deployBtn, bottleBtn;

    public CloningMachineScreen(S2COpenCloningPacket msg) {
        super(Component.m_237113_("Cloning Console"));
        this.pos = msg.pos;
        applyState(msg);
        // Only effects that PowerUtil accepts as powers are listed. They are sorted by display
        // name, ignoring case, so grid positions stay stable while the screen is open.
        for (MobEffect e : ForgeRegistries.MOB_EFFECTS.getValues()) if (PowerUtil.isPower(e)) available.add(e);
        available.sort((a, b) -> PowerUtil.name(a).getString().compareToIgnoreCase(PowerUtil.name(b).getString()));
    }

    public void applyState(S2COpenCloningPacket msg) {
        // A missing template is stored as an empty string so that render can test isEmpty instead
        // of null.
        this.templateName = msg.templateName == null ? "" : msg.templateName;
        this.v1Mode = msg.v1Mode;
        this.stability = msg.stability;
        this.tested = msg.tested;
        this.selected.clear();
        for (String s : msg.powers) {
            // Power strings that fail to parse give null and are skipped instead of failing the
            // whole update.
            ResourceLocation id = ResourceLocation.m_135820_(s);
            if (id != null) this.selected.add(id);
        }
    }

    @Override
    protected void m_7856_() {
        // The panel is centred on the screen. For example, a 480-wide screen gives left = (480 -
        // 360) / 2 = 60, and the grid then starts at x = 228.
        left = (this.f_96543_ - PW) / 2;
        top = (this.f_96544_ - PH) / 2;
        gridX = left + 168;
        gridY = top + 46;

        modeCv = new int[]{left + 12, top + 60, left + 150, top + 76};
        modeV1 = new int[]{left + 12, top + 80, left + 150, top + 96};
        testBtn = new int[]{left + 12, top + 144, left + 78, top + 162};
        deployBtn = new int[]{left + 84, top + 144, left + 150, top + 162};
        bottleBtn = new int[]{left + 12, top + 166, left + 150, top + 182};
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        g.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0x88000814, 0xCC000006);
        long t = Util.m_137550_();

        // panel
        PowerHudOverlay.roundRect(g, left, top, left + PW, top + PH, 0xF00B1220, 0xF0060A14);
        accentLine(g, left, top, left + PW, top + 1, t);
        g.m_280137_(this.f_96547_, "§b⚛ CLONING CONSOLE", left + PW / 2, top + 8, 0xFFFFFFFF);

        // left: template + mode + stability
        String tmpl = templateName.isEmpty() ? "§7(no sample — generic clone)" : "§f" + templateName;
        g.m_280056_(this.f_96547_, "§7Template:", left + 12, top + 26, 0xFF8FE6FF, false);
        g.m_280056_(this.f_96547_, tmpl, left + 12, top + 38, 0xFFFFFFFF, false);

        pill(g, modeCv, !v1Mode, "COMPOUND V", 0xFF35C24A, mouseX, mouseY);
        pill(g, modeV1, v1Mode, "V1  (Netherite + V1)", 0xFF36D7E6, mouseX, mouseY);

        int by = top + 104;
        g.m_280056_(this.f_96547_, "§7Stability", left + 12, by, 0xFF8FE6FF, false);
        int barX = left + 12, barW = 138, barY = by + 12;
        g.m_280509_(barX, barY, barX + barW, barY + 8, 0xFF101A28);
        // The bar turns green from 85, amber from 50, and red below that. Its width is scaled from
        // 138 pixels, so a stability of 75 fills 138 × 75 / 100.0 = 103.5, truncated to 103.
        int sc = stability >= 85 ? 0xFF35C24A : stability >= 50 ? 0xFFE0A020 : 0xFFE2402A;
        g.m_280509_(barX, barY, barX + (int) (barW * stability / 100.0), barY + 8, sc);
        g.m_280056_(this.f_96547_, tested ? "§a" + stability + "% CALIBRATED" : "§7" + stability + "% · untested", barX, barY + 12, 0xFFFFFFFF, false);

        button(g, testBtn, "TEST", 0xFF36D7E6, mouseX, mouseY);
        button(g, deployBtn, "DEPLOY", 0xFFE2402A, mouseX, mouseY);
        button(g, bottleBtn, "BOTTLE SERUM", 0xFF9B59B6, mouseX, mouseY);
        g.m_280056_(this.f_96547_, v1Mode ? "§8clone: 1 Netherite + 1 V1 · serum: 1 bottle" : "§8clone: 1 Compound V · serum: 1 bottle", left + 12, top + 186, 0xFF6A7C8A, false);
        g.m_280056_(this.f_96547_, "§8" + selected.size() + " powers in compound", left + 12, top + 196, 0xFF6A7C8A, false);

        // right: image power grid
        g.m_280056_(this.f_96547_, "§7Powers §8(click to add/remove)", gridX, top + 30, 0xFF8FE6FF, false);
        renderGrid(g, mouseX, mouseY);

        MobEffect hov = hoveredPower(mouseX, mouseY);
        if (hov != null) {
            boolean on = selected.contains(ForgeRegistries.MOB_EFFECTS.getKey(hov));
            g.m_280666_(this.f_96547_, List.of(PowerUtil.name(hov), Component.m_237113_(on ? "§a✔ in compound" : "§7click to add")), mouseX, mouseY);
        }
    }

    private void renderGrid(GuiGraphics g, int mouseX, int mouseY) {
        int areaH = VIS_ROWS * CELL;
        g.m_280509_(gridX - 4, gridY - 4, gridX + COLS * CELL + 4, gridY + areaH + 4, 0x60000000);
        // This clips drawing to the grid box so rows scrolled partly out are cut at its edge. The
        // call after the loop ends the clip.
        g.m_280588_(gridX - 4, gridY - 4, gridX + COLS * CELL + 4, gridY + areaH + 4);
        for (int i = 0; i < available.size(); i++) {
            int row = i / COLS, col = i % COLS;
            int x = gridX + col * CELL, y = gridY + (row - scroll) * CELL;
            // Rows more than one cell above or below the visible area are skipped. With scroll 1,
            // index 0 sits at gridY - 24, which is still drawn and then clipped.
            if (y < gridY - CELL || y > gridY + areaH) continue;
            MobEffect e = available.get(i);
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(e);
            boolean on = id != null && selected.contains(id);
            int accent = PowerUtil.accent(e);
            // The drawn tile is CELL - 2 wide, leaving a 2-pixel gap. That gap does not highlight
            // here, but hoveredPower still counts it as part of the cell.
            boolean hov = mouseX >= x && mouseX < x + CELL - 2 && mouseY >= y && mouseY < y + CELL - 2;
            PowerHudOverlay.roundRect(g, x, y, x + CELL - 2, y + CELL - 2,
                    on ? PowerHudOverlay.withAlpha(accent, 0.55f) : hov ? 0xF01A2435 : 0xE0101724,
                    on ? PowerHudOverlay.withAlpha(accent, 0.25f) : 0xE0080C14);
            if (on) {
                int bc = PowerHudOverlay.withAlpha(accent, 0.95f);
                g.m_280509_(x, y, x + CELL - 2, y + 1, bc);
                g.m_280509_(x, y + CELL - 3, x + CELL - 2, y + CELL - 2, bc);
                g.m_280509_(x, y, x + 1, y + CELL - 2, bc);
                g.m_280509_(x + CELL - 3, y, x + CELL - 2, y + CELL - 2, bc);
            }
            TextureAtlasSprite sprite = Minecraft.m_91087_().m_91306_().m_118732_(e);
            if (sprite != null) g.m_280159_(x + 3, y + 3, 0, 16, 16, sprite);
        }
        g.m_280618_();
    }

    private MobEffect hoveredPower(int mouseX, int mouseY) {
        int areaH = VIS_ROWS * CELL;
        // The bounds are inclusive, so mouseX at gridX + 144 gives col 6, which the col < COLS
        // test then rejects. For example, a mouse at gridX + 50, gridY + 30 with scroll 2 gives
        // col 2, row 1 + 2 = 3, idx 20.
        if (mouseX < gridX || mouseX > gridX + COLS * CELL || mouseY < gridY || mouseY > gridY + areaH) return null;
        int col = (mouseX - gridX) / CELL, row = (mouseY - gridY) / CELL + scroll;
        int idx = row * COLS + col;
        return (col >= 0 && col < COLS && idx >= 0 && idx < available.size()) ? available.get(idx) : null;
    }

    private void pill(GuiGraphics g, int[] r, boolean active, String label, int color, int mx, int my) {
        boolean hov = in(r, mx, my);
        PowerHudOverlay.roundRect(g, r[0], r[1], r[2], r[3],
                active ? PowerHudOverlay.withAlpha(color, 0.5f) : hov ? 0xF01A2435 : 0xE0101724,
                active ? PowerHudOverlay.withAlpha(color, 0.2f) : 0xE0080C14);
        if (active) {
            int bc = PowerHudOverlay.withAlpha(color, 0.9f);
            g.m_280509_(r[0], r[1], r[2], r[1] + 1, bc);
            g.m_280509_(r[0], r[3] - 1, r[2], r[3], bc);
        }
        // The label is left-aligned and offset 4 pixels up from the rectangle's vertical middle.
        g.m_280056_(this.f_96547_, label, r[0] + 6, (r[1] + r[3]) / 2 - 4, active ? 0xFFFFFFFF : 0xFFAAB6C2, false);
    }

    private void button(GuiGraphics g, int[] r, String label, int color, int mx, int my) {
        boolean hov = in(r, mx, my);
        PowerHudOverlay.roundRect(g, r[0], r[1], r[2], r[3],
                hov ? PowerHudOverlay.withAlpha(color, 0.55f) : PowerHudOverlay.withAlpha(color, 0.3f),
                PowerHudOverlay.withAlpha(color, 0.12f));
        int bc = PowerHudOverlay.withAlpha(color, hov ? 0.95f : 0.6f);
        g.m_280509_(r[0], r[1], r[2], r[1] + 1, bc);
        g.m_280509_(r[0], r[3] - 1, r[2], r[3], bc);
        g.m_280137_(this.f_96547_, label, (r[0] + r[2]) / 2, (r[1] + r[3]) / 2 - 4, 0xFFFFFFFF);
    }

    private void accentLine(GuiGraphics g, int x1, int y1, int x2, int y2, long t) {
        // The alpha swings between 0.2 and 0.8 on a sine of t / 500, so the line pulses with a
        // period of about 3142 clock units.
        g.m_280509_(x1, y1, x2, y2 + 1, PowerHudOverlay.withAlpha(0xFF36D7E6, 0.5f + 0.3f * Mth.m_14031_(t / 500f)));
    }

    /**
     * All four edges count as inside, so both the edge pixels and the corners are hits.
     */
    private static boolean in(int[] r, int x, int y) { return x >= r[0] && x <= r[2] && y >= r[1] && y <= r[3]; }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        int x = (int) mx, y = (int) my;
        // Buttons are checked before the grid, and each hit sends one action, plays a click at its
        // own pitch and consumes the event.
        if (in(modeCv, x, y)) { send(C2SCloningActionPacket.MODE, "cv"); click(0.9f); return true; }
        if (in(modeV1, x, y)) { send(C2SCloningActionPacket.MODE, "v1"); click(0.9f); return true; }
        if (in(testBtn, x, y)) { send(C2SCloningActionPacket.TEST, ""); click(1.2f); return true; }
        if (in(deployBtn, x, y)) { send(C2SCloningActionPacket.DEPLOY, ""); click(0.7f); return true; }
        if (in(bottleBtn, x, y)) { send(C2SCloningActionPacket.BOTTLE, ""); click(1.0f); return true; }

        MobEffect hov = hoveredPower(x, y);
        if (hov != null) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(hov);
            // A click anywhere on the grid is consumed even if it lands past the last power or the
            // id is missing. TOGGLE sends the id, and the server's reply decides whether it is
            // added or removed.
            if (id != null) { send(C2SCloningActionPacket.TOGGLE, id.toString()); click(1.4f); }
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // The row count rounds up. For example, 40 powers give 7 rows, so maxScroll is 1, and 36
        // or fewer powers leave scrolling fixed at 0.
        int rows = (available.size() + COLS - 1) / COLS;
        int maxScroll = Math.max(0, rows - VIS_ROWS);
        // Only the sign of delta is used, so each wheel event moves exactly one row. A positive
        // delta moves the grid back toward the top.
        scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, maxScroll);
        return true;
    }

    private void send(int action, String arg) {
        ModNetwork.CHANNEL.sendToServer(new C2SCloningActionPacket(pos, action, arg));
    }

    private void click(float pitch) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, pitch));
    }
}
