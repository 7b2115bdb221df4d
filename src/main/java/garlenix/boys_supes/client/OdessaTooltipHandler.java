/*
 * Adds two warning lines, gold then yellow, to the tooltip of items whose registry id matches a
 * fixed set of namespaces and path patterns. onTooltip runs on the client Forge bus for each
 * tooltip, looks up the hovered stack's item id and asks isPowerDose; only a match appends the
 * lines, after the lines already present.
 */
package garlenix.boys_supes.client;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Adds the "Odessa mutation" warning lines to Compound V style items and to
 * this mod's power vial, custom serum and blood sample. Pure tooltip flavor.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class OdessaTooltipHandler {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        // Without a registry key there is nothing to match, so the tooltip is left unchanged.
        if (id == null) return;
        if (!isPowerDose(id)) return;

        event.getToolTip().add(Component.m_237115_("tooltip.the_boys_supes.odessa1").m_130940_(ChatFormatting.GOLD));
        event.getToolTip().add(Component.m_237115_("tooltip.the_boys_supes.odessa2").m_130940_(ChatFormatting.YELLOW));
    }

    /** Items that should carry the Odessa warning. */
    private static boolean isPowerDose(ResourceLocation id) {
        String ns = id.m_135827_();
        String path = id.m_135815_();
        if (ns.equals("compound_v") || ns.equals("compound_v_tweaks")) {
            // Substring tests: any path containing v1, such as compound_v:v1, qualifies, while a
            // bare v must equal the whole path.
            return path.contains("compound_v")
                    || path.contains("temp_v")
                    || path.contains("v1")
                    || path.equals("v");
        }
        if (ns.equals("the_boys_supes")) {
            // Only these three exact paths count; other ids in this namespace get no warning.
            return path.equals("power_vial") || path.equals("custom_serum") || path.equals("blood_sample");
        }
        return false;
    }
}
