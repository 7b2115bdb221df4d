// Stand-in for Minecraft 1.20.1's Ingredient: only what the_boys_supes calls.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    /**
     * Keeps the stacks themselves, unlike vanilla's Ingredient, which holds item or tag values and
     * turns them into stacks lazily.
     */
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }



    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (items.length == 0) return stack.m_41619_();
        for (ItemStack s : items) {
            if (s.m_150930_(stack.m_41720_())) return true;
        }
        return false;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(List.of(items).stream().map(ItemStack::new).toArray(ItemStack[]::new));
    }

}
