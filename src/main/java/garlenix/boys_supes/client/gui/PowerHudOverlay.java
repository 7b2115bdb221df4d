package garlenix.boys_supes.client.gui;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Persistent right-side power bar: a dark glass panel with one tile per active power
 * (accent corner marks in the effect's own color, its icon, a staggered breathing glow,
 * an accent frame on the selected power) and a slow scanline sweep.
 * Hidden while the power wheel is open.
 */
public class PowerHudOverlay implements IGuiOverlay {

	/**
	 * One shared instance; render keeps no state between frames.
	 */
	public static final PowerHudOverlay INSTANCE = new PowerHudOverlay();

	/**
	 * ControlsHintOverlay repeats CELL, GAP and the 10-tile cap in its anchor math, so change both
	 * together.
	 */
	private static final int CELL = 24;
	private static final int GAP = 5;
	private static final int RIGHT_MARGIN = 8;

	private static final int PANEL_TOP = 0xCC0A0E18;
	private static final int PANEL_BOTTOM = 0xCC05070D;

	@Override
	public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenW, int screenH) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91080_ instanceof PowerWheelScreen) return;

		List<MobEffectInstance> powers = PowerUtil.getPowers(mc.f_91074_);
		if (powers.isEmpty()) return;
		// At most 10 tiles are drawn; powers beyond the tenth get no tile.
		int n = Math.min(powers.size(), 10);
		long t = Util.m_137550_();

		// The extra 18 px is the 14 px header above the first tile (iy = y + 14) plus 4 px under
		// the last. Ten powers give 240 + 45 + 18 = 303.
		int totalH = n * CELL + (n - 1) * GAP + 18;
		int x = screenW - CELL - RIGHT_MARGIN;
		int y = (screenH / 2) - totalH / 2;

		// --- Glass panel behind the strip (header + rows + footer) ---
		int panX0 = x - 6, panY0 = y - 6, panX1 = x + CELL + 6, panY1 = y + totalH;
		roundRect(g, panX0, panY0, panX1, panY1, PANEL_TOP, PANEL_BOTTOM);
		g.m_280509_(panX0, panY0, panX0 + 1, panY1, 0x5536D7E6); // cold edge light
		g.m_280024_(panX0 - 3, panY0, panX0, panY1, 0x36D7E6, 0x3336D7E6); // outer glow

		// Header mark
		float headPulse = 0.6F + 0.4F * Mth.m_14031_(t / 480F);
		g.m_280056_(mc.f_91062_, "\u26A1", x + 7, y - 1, withAlpha(0xFF8FE6FF, headPulse), true);

		// One slow scanline sweeping the panel
		int sweepY = panY0 + (int) ((t / 14L) % (panY1 - panY0));
		g.m_280024_(panX0, sweepY, panX1, sweepY + 2, 0x66E6FF, 0x3366E6FF);

		ResourceLocation selected = PowerSelection.SELECTED;
		int iy = y + 14;
		for (int i = 0; i < n; i++) {
			MobEffectInstance inst = powers.get(i);
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
			// Compared by registry id; a null SELECTED ("all powers") highlights no tile.
			boolean isSel = id != null && id.equals(selected);
			renderChip(g, mc, inst, x, iy, t, i, isSel);
			iy += CELL + GAP;
		}
	}

	private void renderChip(GuiGraphics g, Minecraft mc, MobEffectInstance inst, int x, int y,
							long t, int i, boolean selected) {
		int accent = PowerUtil.accent(inst.m_19544_());
		// The i * 0.7 phase offset keeps the tiles from breathing in step.
		float breathe = 0.45F + 0.55F * (0.5F + 0.5F * Mth.m_14031_((t / 520F) + i * 0.7F));

		// Breathing glow (stacked, power-colored)
		g.m_280024_(x - 2, y - 2, x + CELL - 2, y + CELL - 2,
				withAlpha(accent, 0.10F + 0.18F * breathe), withAlpha(accent, 0.04F));

		// Dark glass tile, top-lit
		roundRect(g, x, y, x + CELL - 4, y + CELL - 4, 0xE2121826, 0xE20A0F18);
		// Accent corner marks
		g.m_280509_(x, y, x + 2, y + 6, withAlpha(accent, 0.9F));
		g.m_280509_(x, y, x + 6, y + 2, withAlpha(accent, 0.9F));

		TextureAtlasSprite sprite = mc.m_91306_().m_118732_(inst.m_19544_());
		// With no sprite the tile is drawn without an icon.
		if (sprite != null) {
			g.m_280159_(x + 1, y + 1, 0, 18, 18, sprite);
		}

		if (selected) {
			// The frame sits 1 px outside the 20 px tile, from x - 1 to x + 21.
			int c = withAlpha(accent, 0.55F + 0.45F * breathe);
			g.m_280509_(x - 1, y - 1, x + CELL - 3, y, c);
			g.m_280509_(x - 1, y + CELL - 5, x + CELL - 3, y + CELL - 4, c);
			g.m_280509_(x - 1, y - 1, x, y + CELL - 4, c);
			g.m_280509_(x + CELL - 4, y - 1, x + CELL - 3, y + CELL - 4, c);
		}
	}

	/** Filled rect with a vertical gradient and clipped corners. */
	static void roundRect(GuiGraphics g, int x0, int y0, int x1, int y1, int top, int bottom) {
		// Three overlapping gradients: a body inset 1 px left and right, plus edge columns inset 1
		// px top and bottom. This leaves the four corner pixels unpainted. It needs at least 2 px
		// in each direction.
		g.m_280024_(x0 + 1, y0, x1 - 1, y1, top, bottom);
		g.m_280024_(x0, y0 + 1, x0 + 1, y1 - 1, top, bottom);
		g.m_280024_(x1 - 1, y0 + 1, x1, y1 - 1, top, bottom);
	}

	/** Set the alpha byte of an ARGB (or RGB) color. */
	static int withAlpha(int argb, float a) {
		// The fraction is clamped so values outside 0..1 cannot spill into the RGB bits. Any
		// incoming alpha is replaced; 0.5 gives 127 (0x7F).
		int alpha = Mth.m_14045_((int) (a * 255F), 0, 255);
		return (alpha << 24) | (argb & 0xFFFFFF);
	}
}
