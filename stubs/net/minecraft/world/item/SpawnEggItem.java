// Stand-in for Minecraft 1.20.1's SpawnEggItem: only what the_boys_supes calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public class SpawnEggItem extends Item {
    private final int backgroundColor;
    private final int highlightColor;
    @Nullable private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** getColor: 0 = background, 1 = highlight. */
    public int m_43211_(int layer) { return layer == 0 ? backgroundColor : highlightColor; }

    /** getType: the egg's entity type (the tag's EntityTag id is not read here). */
    public EntityType<?> m_43228_(@Nullable net.minecraft.nbt.CompoundTag tag) { return getDefaultType(); }

    /** Forge: ForgeSpawnEggItem overrides it with its supplier. */
    protected EntityType<?> getDefaultType() { return defaultType; }
}
