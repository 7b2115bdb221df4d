package garlenix.boys_supes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ElevatorPadBlock extends Block {

    public ElevatorPadBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** No collision while an entity is moving upward, so it can pass up through the pad. */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Non-entity contexts always get the full block shape.
        if (ctx instanceof EntityCollisionContext ec) {
            Entity e = ec.m_193113_();
            // Only a strictly positive value clears collision. Zero, e.g. an entity standing
            // still, keeps the pad solid so it can be stood on.
            if (e != null && e.m_20184_().f_82480_ > 0) return Shapes.m_83040_();
        }
        // Full block shape whenever the entity is not moving upward.
        return Shapes.m_83144_();
    }

    /** Don't deal fall damage when landing on the pad. */
    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {}

    /** Light occlusion follows the block's shape. */
    @Override
    public boolean m_7923_(BlockState state) { return true; }
}
