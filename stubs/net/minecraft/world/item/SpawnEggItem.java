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


    /** getType: the egg's entity type (the tag's EntityTag id is not read here). */
    public EntityType<?> m_43228_(@Nullable net.minecraft.nbt.CompoundTag tag) { return getDefaultType(); }

    /** useOn: spawns the egg's type on the clicked block (or beside it), as a SPAWN_EGG spawn; uses one egg */
    @Override
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext ctx) {
        if (!(ctx.m_43725_() instanceof net.minecraft.server.level.ServerLevel level)) return net.minecraft.world.InteractionResult.SUCCESS;
        ItemStack stack = ctx.m_43722_();
        net.minecraft.core.BlockPos pos = ctx.m_8083_();
        net.minecraft.core.BlockPos at = level.m_8055_(pos).m_60795_() ? pos : pos.m_121945_(ctx.m_43719_());
        if (m_43228_(stack.m_41783_()).m_20592_(level, stack, ctx.m_43723_(), at, net.minecraft.world.entity.MobSpawnType.SPAWN_EGG, true, false) != null) stack.m_41774_(1);
        return net.minecraft.world.InteractionResult.CONSUME;
    }

    /** Forge: ForgeSpawnEggItem overrides it with its supplier. */
    protected EntityType<?> getDefaultType() { return defaultType; }
}
