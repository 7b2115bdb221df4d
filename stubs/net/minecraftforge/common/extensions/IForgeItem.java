// Stand-in for Forge 47's IForgeItem (Forge's extension of Item): only what the_boys_supes overrides.
package net.minecraftforge.common.extensions;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public interface IForgeItem {
    /** Whether the stack can do the action (e.g. ToolActions.SHIELD_BLOCK for a shield); none by default. */
    default boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return false;
    }
}
