/*
 * Registers the block entity type for the cloning machine in the the_boys_supes namespace, binding
 * CloningMachineBlockEntity's constructor to the CLONING_MACHINE block from BlockReg. Nothing here
 * exists until BLOCK_ENTITIES is attached to the mod event bus.
 */
package garlenix.boys_supes.registry;

import garlenix.boys_supes.blockentity.CloningMachineBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityReg {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "the_boys_supes");

    /**
     * The supplier reads BlockReg.CLONING_MACHINE.get(), which only resolves after blocks are
     * registered; Forge registers block entity types after blocks, so the lookup succeeds when
     * this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<CloningMachineBlockEntity>> CLONING_MACHINE = BLOCK_ENTITIES.register("cloning_machine", () ->
            BlockEntityType.Builder.m_155273_(CloningMachineBlockEntity::new, new Block[]{BlockReg.CLONING_MACHINE.get()}).m_58966_(null));
}
