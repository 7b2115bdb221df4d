/*
 * Builds a right-aligned panel of key hints for the local player's powers and redraws it from
 * scratch every frame. The render method first collects Hint rows. The wheel key always comes
 * first, then Rage and Shapeshift when their effects are active, then one row for each ability
 * slot 0 to 3 that AbilityManager fills. It then measures every row with the font to size the
 * panel and places the panel above the power bar by recomputing that bar's height. Nothing is kept
 * between frames apart from the shared instance and the key mappings read from PowerKeybinds.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.combat.AbilityManager;
import garlenix.boys_supes.registry.EffectReg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Right-side cheat-sheet of the active hero's keybinds, drawn just above the power bar.
 * Hidden while the power wheel is open.
 */
public class ControlsHintOverlay implements IGuiOverlay {

	/**
	 * The overlay keeps no fields, so one shared instance serves every call.
	 */
	public static final ControlsHintOverlay INSTANCE = new ControlsHintOverlay();

	/**
	 * The accent is a full ARGB value, but withAlpha replaces its alpha byte, so only its low 24
	 * bits reach the screen.
	 */
	private record Hint(KeyMapping key, String label, int accent) {}

	public void render(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
		Minecraft mc = Minecraft.m_91087_();
		// This is the same gate PowerHudOverlay uses, so the hints and the power bar appear and
		// vanish together.
		if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91080_ instanceof PowerWheelScreen) return;
		Player player = mc.f_91074_;
		// The panel is anchored to the power bar, so it is only shown when that bar has powers to
		// draw.
		if (PowerUtil.getPowers(player).isEmpty()) return;

		List<Hint> hints = new ArrayList<>();
		hints.add(new Hint(PowerKeybinds.OPEN_WHEEL, "Powers", 0xFF36D7E6));
		// The effect is looked up by path in the compound_v namespace, and an unregistered effect
		// simply gives no Rage row.
		if (has(player, "laser_eyes_advanced"))
			hints.add(new Hint(PowerKeybinds.RAGE, "Rage", 0xFFE23838));
		if (player.m_21023_(EffectReg.SHAPESHIFT.get()))
			hints.add(new Hint(PowerKeybinds.SHAPESHIFT, "Shapeshift", 0xFF9B59B6));

		// Each slot 0 to 3 is tied to a fixed key and accent. An empty slot drops its row, so
		// later rows move up instead of leaving a gap.
		AbilityManager.Ability a0 = AbilityManager.forSlot(player, 0);
		if (a0 != null) hints.add(new Hint(PowerKeybinds.ABILITY_1, a0.label, 0xFFE6B23A));
		AbilityManager.Ability a1 = AbilityManager.forSlot(player, 1);
		if (a1 != null) hints.add(new Hint(PowerKeybinds.ABILITY_2, a1.label, 0xFF5FD06A));
		AbilityManager.Ability s2 = AbilityManager.forSlot(player, 2);
		if (s2 != null) hints.add(new Hint(PowerKeybinds.SUPER_THINK, s2.label, 0xFF9B59B6));
		AbilityManager.Ability s3 = AbilityManager.forSlot(player, 3);
		if (s3 != null) hints.add(new Hint(PowerKeybinds.CUSTOM_POWER, s3.label, 0xFF66DD55));
		if (hints.isEmpty()) return;

		Font font = mc.f_91062_;
		long t = Util.m_137550_();
		// The sine of milliseconds over 600 maps to 0 to 1 and repeats about every 3.8 seconds.
		float pulse = 0.5F + 0.5F * Mth.m_14031_(t / 600F); // slow ambient breath

		// Layout: rows of [label][key chip], right-aligned.
		int rowH = 15;
		int padX = 7, padTop = 16, padBottom = 6;
		String[] keys = new String[hints.size()];
		int[] chipW = new int[hints.size()];
		// The panel is never narrower than the header as drawn (icon and bold text) plus 12 px.
		int maxRow = font.m_92895_("§b\u26A1 §lABILITIES") + 12;
		// Each chip is the key text width plus 10, but never under 16. Each row is label width
		// plus an 8 px gap plus the chip. For example, a 40 px label with a 6 px key gives a 16 px
		// chip and a 64 px row.
		for (int i = 0; i < hints.size(); i++) {
			keys[i] = hints.get(i).key().m_90863_().getString().toUpperCase();
			chipW[i] = Math.max(16, font.m_92895_(keys[i]) + 10);
			maxRow = Math.max(maxRow, font.m_92895_(hints.get(i).label()) + 8 + chipW[i]);
		}
		int panelW = maxRow + padX * 2;
		// For example, three hints give a height of 45 + 16 + 6 = 67.
		int panelH = hints.size() * rowH + padTop + padBottom;

		// Anchor just above the power bar (which hugs the vertical center on the right).
		int n = Math.min(PowerUtil.getPowers(player).size(), 10);
		// This repeats PowerHudOverlay's totalH formula (24 px cells, 5 px gaps, 18 extra), so
		// both must change together. For example, n = 3 gives 72 + 10 + 18 = 100, and on a 240 px
		// screen powerTop is 70.
		int powerTotalH = n * 24 + (n - 1) * 5 + 18;
		int powerTop = h / 2 - powerTotalH / 2;
		int x0 = w - 6 - panelW;
		// The panel's bottom edge sits 8 px above the bar's top, but it never rises past 4 px from
		// the screen top. On short screens it can therefore overlap the bar.
		int y0 = Math.max(4, powerTop - panelH - 8);

		// Ambient glow
		g.m_280024_(x0 - 3, y0 - 1, x0, y0 + panelH + 1, 0x36D7E6,
				PowerHudOverlay.withAlpha(0xFF36D7E6, 0.12F * (0.6F + 0.4F * pulse)));
		PowerHudOverlay.roundRect(g, x0, y0, x0 + panelW, y0 + panelH, 0xE60B1018, 0xE6060A12);
		g.m_280024_(x0 + 1, y0 + 1, x0 + panelW - 1, y0 + 2, 0x33FFFFFF, 0x00FFFFFF); // specular
		g.m_280509_(x0, y0, x0 + 1, y0 + panelH, PowerHudOverlay.withAlpha(0xFF36D7E6, 0.4F + 0.3F * pulse));

		// Header
		g.m_280056_(font, "§b\u26A1 §lABILITIES", x0 + padX, y0 + 4,
				PowerHudOverlay.withAlpha(0xFF9FE8FF, 0.85F + 0.15F * pulse), true);
		// A divider sits under the header at y0 + 13, just above the first row at padTop 16.
		g.m_280024_(x0 + padX, y0 + 13, x0 + panelW - padX, y0 + 14, PowerHudOverlay.withAlpha(0xFF36D7E6, 0.45F), 0x36D7E6);

		// Rows: key chip (right) + label (left of the chip)
		int rx = x0 + panelW - padX;
		int y = y0 + padTop;
		for (int i = 0; i < hints.size(); i++) {
			Hint hint = hints.get(i);
			int cw = chipW[i];
			// Each chip is rowH - 3 = 12 px tall, which leaves a 3 px gap between rows.
			int cx0 = rx - cw, cy0 = y, cy1 = y + rowH - 3;
			PowerHudOverlay.roundRect(g, cx0, cy0, rx, cy1, PowerHudOverlay.withAlpha(hint.accent(), 0.30F),
					PowerHudOverlay.withAlpha(hint.accent(), 0.14F));
			int border = PowerHudOverlay.withAlpha(hint.accent(), 0.85F);
			g.m_280509_(cx0, cy0, rx, cy0 + 1, border);
			g.m_280509_(cx0, cy1 - 1, rx, cy1, border);
			// The key text is centred in its chip by (chip width - text width) / 2.
			g.m_280056_(font, keys[i], cx0 + (cw - font.m_92895_(keys[i])) / 2, y + 2,
					PowerHudOverlay.withAlpha(0xFFFFFFFF, 0.95F), true);
			int lw = font.m_92895_(hint.label());
			// The label ends 8 px left of its chip, matching the 8 px gap that was reserved in
			// maxRow.
			g.m_280056_(font, hint.label(), cx0 - 8 - lw, y + 2, 0xFFD2DCE6, true);
			y += rowH;
		}
	}

	private static boolean has(Player player, String path) {
		MobEffect m = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v", path));
		return m != null && player.m_21023_(m);
	}
}
