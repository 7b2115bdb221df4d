// Stand-in for Minecraft 1.20.1's DefaultAttributes (with Forge's attribute map): only what
// the_boys_supes calls. Vanilla types named by the mod/host get their vanilla suppliers; modded types
// are put here from Forge's EntityAttributeCreationEvent (put / SUPPLIERS).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /** Every entity type's attribute supplier (vanilla here, Forge-registered ones added by put). */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.f_20529_, LivingEntity.createLivingAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_20532_, Player.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.ZOMBIE, Zombie.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_20562_, Zombie.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.COW, Cow.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.DOLPHIN, Dolphin.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.GUARDIAN, Guardian.createAttributes().m_22265_());
    }

    /** Forge: registers (or replaces) the supplier of a type, as EntityAttributeCreationEvent.put does. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** getSupplier; a type nobody registered gets the plain mob attributes (vanilla would fail). */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        return s != null ? s : Mob.m_21552_().m_22266_(Attributes.f_22281_).m_22265_();
    }

}
