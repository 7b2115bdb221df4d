/*
 * Plain item whose only override appends three translated tooltip lines, coloured green, gray and
 * dark gray, in that order.
 */
package garlenix.boys_supes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A magazine filled with Supe Virus. Has no behaviour of its own beyond its tooltip.
 */
public class SupeVirusMagazineItem extends Item {

    public SupeVirusMagazineItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // Appends to the list it is passed without clearing it, so these lines follow any entries
        // already there.
        tip.add(Component.m_237115_("tooltip.the_boys_supes.supe_virus_magazine").m_130940_(ChatFormatting.GREEN));
        tip.add(Component.m_237115_("tooltip.the_boys_supes.supe_virus_magazine2").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.the_boys_supes.supe_virus_magazine3").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
