// Stand-in for Minecraft 1.20.1's Block: only what the_boys_supes calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;
    @Nullable private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    /** box: a shape from pixel coordinates (0 to 16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}


    /** registerDefaultState */
    protected final void m_49959_(BlockState state) { this.defaultBlockState = state; }

    /** defaultBlockState */
    public final BlockState m_49966_() { return defaultBlockState; }

    /** getStateForPlacement */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    /** setPlacedBy */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}

    /** fallOn: fall damage is not stood in (no physics), so nothing by default. */
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {}

    /** animateTick: client-side effects only. */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    /** asItem */
    @Override
    public Item m_5456_() { return Item.m_41439_(this); }

    /** getDescriptionId: block.namespace.path from the registry name. */
    public String m_7705_() {
        if (descriptionId == null) {
            var key = ForgeRegistries.BLOCKS.getKey(this);
            // An unregistered block gets block.unregistered here; vanilla builds the id from the
            // defaulted block registry.
            descriptionId = key == null ? "block.unregistered" : "block." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }



    @Override
    public String toString() {
        var key = ForgeRegistries.BLOCKS.getKey(this);
        // Falls back to the simple class name when the registry has no key; vanilla always prints
        // the registry key.
        return "Block{" + (key == null ? getClass().getSimpleName() : key) + "}";
    }
}
