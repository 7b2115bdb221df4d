// Stand-in for Minecraft 1.20.1's ThrowableItemProjectile: only what the_boys_supes calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    /** setItem: a copy of one of the stack */
    public void m_37446_(ItemStack stack) {
        // Minecraft does not store a tagless stack of the default item, and keeps the stack in
        // synced entity data.
        this.item = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_255036_(1);
    }

    /** getDefaultItem */
    protected abstract Item m_7881_();

}
