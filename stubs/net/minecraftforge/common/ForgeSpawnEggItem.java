// Stand-in for Forge 47's ForgeSpawnEggItem: a spawn egg whose entity type comes from a Supplier
// (a RegistryObject filled later), so the egg can be made before the type is registered.
package net.minecraftforge.common;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(null, backgroundColor, highlightColor, props);
        this.typeSupplier = type;
    }

    /** getType(CompoundTag): the supplied type (vanilla also reads an EntityTag id from the tag). */
    @Override
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        EntityType<?> fromTag = super.m_43228_(tag);
        return fromTag == null ? getDefaultType() : fromTag;
    }

    protected EntityType<?> getDefaultType() {
        return typeSupplier.get();
    }
}
