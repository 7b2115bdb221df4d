// Stand-in for Minecraft 1.20.1's RecipeManager: only what the_boys_supes calls. There are no data
// packs here, so it holds only the recipes a test adds.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() { return recipes; }

    /** Stand-in: adds a recipe (the real manager loads them from data packs). */
    public void add(Recipe<?> recipe) { recipes.add(recipe); }
}
