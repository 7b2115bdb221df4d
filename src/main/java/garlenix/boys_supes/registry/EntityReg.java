/*
 * Registers the thrown knife entity, then one MONSTER entity type per SupeType constant. Every
 * supe type is built on SupeEntity with the same builder settings and takes its constant's id as
 * both its registry name and its builder name.
 */
package garlenix.boys_supes.registry;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.entity.ThrownKnifeEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityReg {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_boys_supes");


    public static final RegistryObject<EntityType<ThrownKnifeEntity>> THROWN_KNIFE = ENTITIES.register("thrown_knife", () ->
            EntityType.Builder.<ThrownKnifeEntity>m_20704_(ThrownKnifeEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(10).m_20712_("thrown_knife"));

    static {
        // Runs after THROWN_KNIFE's initializer, since static code runs in textual order. Because
        // each constant's id becomes a registry name, the ids must be distinct and must not be
        // thrown_knife.
        for (SupeType supe : SupeType.values()) {
            RegistryObject<EntityType<SupeEntity>> ro = ENTITIES.register(supe.getId(),()-> EntityType.Builder.<SupeEntity>m_20704_(SupeEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_(supe.getId()));
            // Hands the RegistryObject back to the enum so the entity type can be reached through
            // its SupeType constant. It resolves only after registration.
            supe.setEntityType(ro);
        }
    }

}
