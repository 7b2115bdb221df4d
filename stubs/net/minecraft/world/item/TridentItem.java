// Stand-in for Minecraft 1.20.1's TridentItem: only what the_boys_supes calls.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }
}
