/*
 * A chair block that faces horizontally. A newly created block starts facing north, and the facing
 * is set from the placement context so that, as the class comment says, it faces the player. Both
 * shape queries return the same fixed box for every state, so rotation never changes its outline
 * or collision.
 */
package garlenix.boys_supes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Horizontally facing chair with a fixed shape; placed facing the player.
 */
public class ChairBlock extends HorizontalDirectionalBlock {

    /**
     * Built once and shared by every state, since the shape does not depend on facing.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 9, 14);

    public ChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers the inherited facing property with this block's state definition. The states
        // set in the constructor and on placement rely on it.
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The facing comes from the placement context, which is what makes the chair face the
        // placer.
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) {
        // Both shape overrides return SHAPE, so the outline and the collision box always match.
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawn through its block model.
        return RenderShape.MODEL;
    }
}
