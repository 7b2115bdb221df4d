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
 * A block item whose tooltip lists one gray line per given translation key,
 * ahead of the usual block item tooltip.
 */
public class DescribedBlockItem extends BlockItem {

    /**
     * Kept as passed; with no keys only the usual block item lines appear.
     */
    private final String[] descKeys;

    public DescribedBlockItem(Block block, Properties props, String... descKeys) {
        super(block, props);
        this.descKeys = descKeys;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                      List<Component> tip, TooltipFlag flag) {
        // One line per key in the given order, all ahead of the superclass lines.
        for (String key : descKeys) {
            tip.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tip, flag);
    }
}
