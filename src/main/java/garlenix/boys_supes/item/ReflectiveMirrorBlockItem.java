/*
 * Block item that changes only how it looks: a glint on every stack and three translated tooltip
 * lines in AQUA, GRAY and DARK_AQUA.
 */
package garlenix.boys_supes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * Block item for the Reflective Mirror, with a three-line tooltip.
 */
public class ReflectiveMirrorBlockItem extends BlockItem {

    public ReflectiveMirrorBlockItem(Block block, Properties props) {
        super(block, props);
    }

    /**
     * Always shows the enchantment glint.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    /**
     * super.m_7373_ is never called, so these three lines make up the whole added tooltip, unlike
     * DescribedBlockItem, which appends the inherited lines after its keys.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237115_("item.the_boys_supes.reflective_mirror.desc1")
                .m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("item.the_boys_supes.reflective_mirror.desc2")
                .m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("item.the_boys_supes.reflective_mirror.desc3")
                .m_130940_(ChatFormatting.DARK_AQUA));
    }
}
