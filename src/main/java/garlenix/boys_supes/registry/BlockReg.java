/*
 * Declares the mod's blocks in BLOCKS and a matching item for most of them in ItemReg.ITEMS, all
 * lazily through suppliers that Forge runs at registration time. Each block is built from a chain
 * of BlockBehaviour.Properties calls with a map colour, float values, a sound type and, on every
 * block, a lambda from block state to an int. Item suppliers read their block's RegistryObject
 * with get(), which relies on blocks being registered before items. The item entries join the
 * shared item register only when this class initializes, so BlockReg must load before that
 * register fires.
 */
package garlenix.boys_supes.registry;

import garlenix.boys_supes.block.ChairBlock;
import garlenix.boys_supes.block.CloningMachineBlock;
import garlenix.boys_supes.block.ElevatorPadBlock;
import garlenix.boys_supes.block.RadiationMachineBlock;
import garlenix.boys_supes.block.ReflectiveMirrorBlock;
import garlenix.boys_supes.block.SoldierBoyShieldBlock;
import garlenix.boys_supes.item.DescribedBlockItem;
import garlenix.boys_supes.item.ReflectiveMirrorBlockItem;
import garlenix.boys_supes.item.SoldierBoyShieldItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockReg {

    /**
     * Deferred register for blocks in the the_boys_supes namespace; none of these blocks exist
     * until this register is attached to the mod event bus and its event fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "the_boys_supes");

    /**
     * The state lambda here ignores its argument and always returns 10.
     */
    public static final RegistryObject<Block> ELEVATOR_PAD = BLOCKS.register("elevator_pad", () -> new ElevatorPadBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283869_).m_60978_(0.6F).m_60918_(SoundType.f_56744_).m_60955_().m_60953_((state -> 10))));
    public static final RegistryObject<Block> PRESIDENT_CHAIR = BLOCKS.register("president_chair", () -> new ChairBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_).m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60955_()));
    public static final RegistryObject<Block> SOLDIER_BOY_SHIELD = BLOCKS.register("soldier_boy_shield", () -> new SoldierBoyShieldBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283757_).m_60913_(5.0F, 1200.0F).m_60918_(SoundType.f_56743_).m_60955_().m_60953_((state -> 4))));
    /**
     * Unlike the fixed lambdas on the other blocks, this one reads the ACTIVE property of the
     * state, so an active machine yields 12 and an idle one 3. RadiationMachineBlock must declare
     * ACTIVE in its state definition, or the property lookup fails.
     */
    public static final RegistryObject<Block> RADIATION_MACHINE = BLOCKS.register("radiation_machine", () -> new RadiationMachineBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283906_).m_60913_(6.0F, 1200.0F).m_60918_(SoundType.f_56743_).m_60953_((state -> state.m_61143_(RadiationMachineBlock.ACTIVE) ? 12 : 3))));
    public static final RegistryObject<Block> CLONING_MACHINE = BLOCKS.register("cloning_machine", () -> new CloningMachineBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283772_).m_60913_(6.0F, 1200.0F).m_60918_(SoundType.f_56743_).m_60955_().m_60953_((state -> 7))));
    /**
     * A plain vanilla Block with no subclass, so it has no behaviour beyond what these properties
     * give.
     */
    public static final RegistryObject<Block> GAMMA_ABSORPTION = BLOCKS.register("gamma_absorption", () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283784_).m_60913_(5.0F, 1200.0F).m_60918_(SoundType.f_56743_).m_60953_((state -> 5))));
    public static final RegistryObject<Block> REFLECTIVE_MIRROR = BLOCKS.register("reflective_mirror", () -> new ReflectiveMirrorBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_).m_60978_(1.5F).m_60918_(SoundType.f_56744_).m_60955_().m_60953_(state -> 6)));

    /**
     * Each block item reuses its block's id, so the block and item share a name. The get() call
     * stays inside the supplier because it would fail if run while the class loads.
     */
    public static final RegistryObject<Item> ELEVATOR_PAD_ITEM = ItemReg.ITEMS.register("elevator_pad", () ->
            new BlockItem(ELEVATOR_PAD.get(), new Item.Properties()));
    public static final RegistryObject<Item> PRESIDENT_CHAIR_ITEM = ItemReg.ITEMS.register("president_chair", () ->
            new BlockItem(PRESIDENT_CHAIR.get(), new Item.Properties()));
    /**
     * DescribedBlockItem takes the block, the properties and then tooltip translation keys: three
     * here, and two each for the cloning machine and gamma absorption.
     */
    public static final RegistryObject<Item> RADIATION_MACHINE_ITEM = ItemReg.ITEMS.register("radiation_machine", () ->
            new DescribedBlockItem(RADIATION_MACHINE.get(), new Item.Properties().m_41497_(Rarity.EPIC),"tooltip.the_boys_supes.radiation_machine",
                    "tooltip.the_boys_supes.radiation_machine2","tooltip.the_boys_supes.radiation_machine3"));
    public static final RegistryObject<Item> CLONING_MACHINE_ITEM = ItemReg.ITEMS.register("cloning_machine", () ->
            new DescribedBlockItem(CLONING_MACHINE.get(), new Item.Properties().m_41497_(Rarity.EPIC),"tooltip.the_boys_supes.cloning_machine",
                    "tooltip.the_boys_supes.cloning_machine2"));
    public static final RegistryObject<Item> GAMMA_ABSORPTION_ITEM = ItemReg.ITEMS.register("gamma_absorption", () ->
            new DescribedBlockItem(GAMMA_ABSORPTION.get(),new Item.Properties(),"tooltip.the_boys_supes.gamma_absorption","tooltip.the_boys_supes.gamma_absorption2"));
    public static final RegistryObject<Item> REFLECTIVE_MIRROR_ITEM = ItemReg.ITEMS.register("reflective_mirror", () ->
            new ReflectiveMirrorBlockItem(REFLECTIVE_MIRROR.get(),new Item.Properties().m_41497_(Rarity.RARE)));
    /**
     * No block reference is passed to this item's constructor here, even though it shares the
     * soldier_boy_shield id with the block.
     */
    public static final RegistryObject<Item> SOLDIER_BOY_SHIELD_ITEM = ItemReg.ITEMS.register("soldier_boy_shield", () ->
            new SoldierBoyShieldItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));
}
