/*
 * Shows a modal radial menu of the local player's powers, using a list taken once in the
 * constructor. On each frame, render sets hovered from the mouse angle, places nodes on a ring
 * that grows to 92 px over the first 200 ms, and fills the hub with either the hovered power or
 * the "all" prompt. A click reads the hovered index left by the last render. It stores the choice
 * in PowerSelection.SELECTED for the HUD, sends it to the server and closes the screen. Powers
 * gained or lost while the wheel is open only show once it is reopened.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.network.C2SSelectPowerPacket;
import garlenix.boys_supes.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Radial power wheel. Active powers are laid out around a ring; hover one and click to
 * focus it (sent to the server via {@link C2SSelectPowerPacket}), or click the hub to go
 * back to all powers.
 */
public class PowerWheelScreen extends Screen {

	/**
	 * This is a snapshot taken at construction. Its index order sets both the ring positions and
	 * the values hovered can take.
	 */
	private final List<MobeffectRef> powers = new ArrayList<>();
	/**
	 * This is the opening timestamp in milliseconds, used only by the expand animation.
	 */
	private final long openTime;
	/**
	 * A value of -1 means nothing is hovered. Render writes this field and the click handler reads
	 * it, so a click before the first render takes the hub branch.
	 */
	private int hovered = -1;

	private record MobeffectRef(MobEffectInstance inst) {}

	public PowerWheelScreen() {
		super(Component.m_237113_("Power Wheel"));
		Minecraft mc = Minecraft.m_91087_();
		// With no player the list stays empty, and render shows "NO POWERS".
		if (mc.f_91074_ != null) {
			for (MobEffectInstance inst : PowerUtil.getPowers(mc.f_91074_)) powers.add(new MobeffectRef(inst));
		}
		this.openTime = Util.m_137550_();
	}

	@Override
	public boolean m_7043_() { return false; }

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// Darken the world behind the wheel
		g.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0x66000814, 0xAA000006);

		int cx = this.f_96543_ / 2, cy = this.f_96544_ / 2;
		long t = Util.m_137550_();
		// The animation runs from 0 to 1 over 200 ms and is eased as 1 - (1 - a)². At 100 ms, a is
		// 0.5 and ease is 0.75, which gives a radius of 69.
		float anim = Mth.m_14036_((t - this.openTime) / 200F, 0F, 1F);
		float ease = 1F - (1F - anim) * (1F - anim); // ease-out expand

		int n = powers.size();
		// This returns before the hover reset, so hovered keeps its starting -1 and a click falls
		// through to the default handling.
		if (n == 0) {
			g.m_280137_(this.f_96547_, "NO POWERS", cx, cy - 4, 0xFF8FE6FF);
			return;
		}

		double radius = 92.0 * ease;
		// Hover detection (ignore a small dead zone around the hub)
		double dx = mouseX - cx, dy = mouseY - cy;
		hovered = -1;
		// Within 24 px of the centre nothing is hovered, so a click there takes the "back to all"
		// branch.
		if (Math.sqrt(dx * dx + dy * dy) > 24) {
			double step = (Math.PI * 2) / n;
			// The + PI / 2 shift makes 0 point up, matching node angles of -PI / 2 + i * step.
			// With n = 4, pointing right gives idx 1. Pointing left and slightly up gives -1, which wraps to 3.
			double rel = Math.atan2(dy, dx) + Math.PI / 2; // align index 0 to top
			// Rounding picks the nearest node angle, so each node owns a sector of ±step/2 around
			// its direction.
			int idx = (int) Math.round(rel / step);
			hovered = ((idx % n) + n) % n;
		}

		for (int i = 0; i < n; i++) {
			// This uses the same base angle as the hover maths, so the node drawn at index i is
			// the one that hovered index i picks.
			double a = -Math.PI / 2 + i * (Math.PI * 2 / n);
			int nx = cx + (int) (Math.cos(a) * radius);
			int ny = cy + (int) (Math.sin(a) * radius);
			renderNode(g, powers.get(i).inst(), nx, ny, i == hovered, t);
		}

		// --- Hub with the readout ---
		renderHub(g, cx, cy, t);
		if (hovered >= 0 && hovered < n) {
			MobEffectInstance inst = powers.get(hovered).inst();
			g.m_280137_(this.f_96547_, PowerUtil.name(inst.m_19544_()).getString(), cx, cy - 9, 0xFFFFFFFF);
			// The amplifier starts at zero, so the first tier shows as "TIER 1".
			g.m_280137_(this.f_96547_, "TIER " + (inst.m_19564_() + 1), cx, cy + 3, PowerUtil.accent(inst.m_19544_()));
		} else {
			float pulse = 0.65F + 0.35F * Mth.m_14031_(t / 400F);
			g.m_280137_(this.f_96547_, "\u21BA ALL", cx, cy - 9, PowerHudOverlay.withAlpha(0xFF8FE6FF, pulse));
			g.m_280137_(this.f_96547_, "§7click a power to focus", cx, cy + 3, 0xFF7A92A0);
		}
	}

	private void renderNode(GuiGraphics g, MobEffectInstance inst, int x, int y, boolean hov, long t) {
		int accent = PowerUtil.accent(inst.m_19544_());
		// Hovering enlarges the tile from 26 to 34 px across and the icon from 18 to 24 px.
		int half = hov ? 17 : 13;
		float pulse = 0.5F + 0.5F * Mth.m_14031_(t / 450F);

		// Breathing glow
		g.m_280024_(x - half - 5, y - half - 5, x + half + 5, y + half + 5,
				PowerHudOverlay.withAlpha(accent, (hov ? 0.34F : 0.13F) * (0.6F + 0.4F * pulse)),
				PowerHudOverlay.withAlpha(accent, 0.02F));

		// Dark glass tile with top-lit gradient + accent border
		PowerHudOverlay.roundRect(g, x - half, y - half, x + half, y + half,
				hov ? 0xF01A2435 : 0xE0101724, hov ? 0xF00C1320 : 0xE0080C14);
		int bc = PowerHudOverlay.withAlpha(accent, hov ? 0.95F : 0.5F);
		// These are four 1 px strips on the top, bottom, left and right edges that form the accent
		// border.
		g.m_280509_(x - half, y - half, x + half, y - half + 1, bc);
		g.m_280509_(x - half, y + half - 1, x + half, y + half, bc);
		g.m_280509_(x - half, y - half, x - half + 1, y + half, bc);
		g.m_280509_(x + half - 1, y - half, x + half, y + half, bc);

		// When there is no sprite, the tile is drawn without an icon.
		TextureAtlasSprite sprite = Minecraft.m_91087_().m_91306_().m_118732_(inst.m_19544_());
		if (sprite != null) {
			int s = hov ? 24 : 18;
			g.m_280159_(x - s / 2, y - s / 2, 0, s, s, sprite);
		}
	}

	/** Center hub behind the readout. */
	private void renderHub(GuiGraphics g, int cx, int cy, long t) {
		float pulse = 0.5F + 0.5F * Mth.m_14031_(t / 380F);
		int r = 28;
		g.m_280024_(cx - r, cy - r, cx + r, cy + r,
				PowerHudOverlay.withAlpha(0xFF36D7E6, 0.05F + 0.08F * pulse), 0x00000000);
		// The hub is a 64 × 32 box with 1 px accent lines along its top and bottom edges.
		PowerHudOverlay.roundRect(g, cx - 32, cy - 16, cx + 32, cy + 16, 0xE00A1018, 0xE0060A12);
		int c = PowerHudOverlay.withAlpha(0xFF36D7E6, 0.5F + 0.3F * pulse);
		g.m_280509_(cx - 32, cy - 16, cx + 32, cy - 15, c);
		g.m_280509_(cx - 32, cy + 15, cx + 32, cy + 16, c);
	}

	@Override
	public boolean m_6375_(double mx, double my, int button) {
		// The hover comes from the last frame's render, not from the click coordinates.
		if (hovered >= 0 && hovered < powers.size()) {
			MobEffect eff = powers.get(hovered).inst().m_19544_();
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(eff);
			// The selection is set before the null check, so an unregistered effect clears the
			// local selection without sending anything.
			PowerSelection.SELECTED = id;
			if (id != null) {
				ModNetwork.CHANNEL.sendToServer(new C2SSelectPowerPacket(id.toString()));
			}
			// A focus click plays this sound with 1.5 as the second argument, while the hub click
			// uses 1.1.
			Minecraft.m_91087_().m_91106_().m_120367_(
					SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.5F));
			this.m_7379_();
			return true;
		}
		// Click on the hub -> back to "all powers".
		if (!powers.isEmpty()) {
			PowerSelection.SELECTED = null;
			// The hub sends an empty id string, where a focus click sends the effect's full id.
			ModNetwork.CHANNEL.sendToServer(new C2SSelectPowerPacket(""));
			Minecraft.m_91087_().m_91106_().m_120367_(
					SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.1F));
			this.m_7379_();
			return true;
		}
		// This is reached only when there are no powers, so the click gets the default screen
		// handling.
		return super.m_6375_(mx, my, button);
	}
}
