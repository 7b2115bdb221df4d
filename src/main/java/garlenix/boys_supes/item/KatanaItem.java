/*
 * Passes fixed numbers to SwordItem and replaces the tooltip with one dark-gray translated line;
 * nothing else is overridden.
 */
package garlenix.boys_supes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Netherite-tier sword. */
public class KatanaItem extends SwordItem {

    public KatanaItem(Properties props) {
        // tier, attack damage bonus on top of the tier's, attack speed modifier
        super(Tiers.NETHERITE, 4, -2.1f, props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // This line is the whole tooltip addition, since super.m_7373_ is not called.
        tip.add(Component.m_237115_("item.the_boys_supes.katana.desc")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
