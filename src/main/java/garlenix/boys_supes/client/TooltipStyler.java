/*
 * Restyles client hover tooltips for items registered under the compound_v or compound_v_tweaks
 * namespace by editing the event's tooltip list in place. The first line becomes a bold title in a
 * per-namespace colour pair, a rule is inserted beneath it when detail lines exist, and each
 * non-blank detail line is rebuilt as gray italic text behind an accent marker.
 */
package garlenix.boys_supes.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Styles the hover tooltip of every item from the compound_v and compound_v_tweaks namespaces:
 * a sparkle-framed, tinted title over a thin rule, with each detail line as a little ❯ stub.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TooltipStyler {
	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
		if (id == null) return;
		String ns = id.m_135827_();
		if (!ns.equals("compound_v_tweaks") && !ns.equals("compound_v")) return; // leave all other items untouched

		boolean tweak = ns.equals("compound_v_tweaks");
		List<Component> tip = event.getToolTip();
		if (tip.isEmpty()) return;

		ChatFormatting accent = tweak ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.AQUA;
		ChatFormatting deep   = tweak ? ChatFormatting.DARK_PURPLE  : ChatFormatting.DARK_AQUA;

		// getString flattens the title, so any styling it had is replaced by the accent and bold.
		String title = tip.get(0).getString();
		tip.set(0, Component.m_237113_("✦ ").m_130940_(deep)
				.m_7220_(Component.m_237113_(title)
						.m_130944_(accent, ChatFormatting.BOLD)));

		if (tip.size() > 1) {
			// Inserting the rule at index 1 shifts the details to start at 2; a three-line tooltip
			// becomes four, with details at 2 and 3.
			tip.add(1, Component.m_237113_("┄┄┄┄┄┄┄┄┄┄").m_130944_(deep, ChatFormatting.STRIKETHROUGH));
			for (int i = 2; i < tip.size(); i++) {
				String line = tip.get(i).getString().trim();
				// Blank lines are left as they were, so spacing between sections is kept.
				if (line.isEmpty()) continue;
				tip.set(i, Component.m_237113_(" ❯ ").m_130940_(accent)
						.m_7220_(Component.m_237113_(line)
								.m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC)));
			}
		}
	}
}
