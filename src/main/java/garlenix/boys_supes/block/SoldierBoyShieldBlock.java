/*
 * A flat shield block that keeps a horizontal facing, shows a thin outline and has no collision.
 * Placing it turns its front toward the placer. A server-side right-click gives the shield item to
 * a player whom SoldierBoyShieldHandler recognises as Soldier Boy and removes the block; any other
 * player gets a red action-bar message and then the handler's chest blast.
 */
package garlenix.boys_supes.block;

import garlenix.boys_supes.combat.SoldierBoyShieldHandler;
import garlenix.boys_supes.registry.BlockReg;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Soldier Boy's shield, placed as a block. Soldier Boy picks it up with a right-click; anyone
 * else is rejected and hit by {@link SoldierBoyShieldHandler#chestBlast}.
 */
public class SoldierBoyShieldBlock extends HorizontalDirectionalBlock {

    /**
     * The same facing property the parent class uses, so its rotation and mirroring work on this
     * block.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /** 14 by 14 pixels, 4 pixels tall. */
    private static final VoxelShape FLAT = Block.m_49796_(1, 0, 1, 15, 4, 15);

    public SoldierBoyShieldBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state faces north until placement sets the real facing.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be registered here, or the calls that set it on the state would fail.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_()); // face the player
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // One square slab for every facing; it is symmetric, so it needs no rotation.
        return FLAT;
    }

    /** No collision; entities pass straight through. */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_();
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // A destroy progress of zero means mining never breaks the block, so right-clicking is the
        // only way to take it.
        return 0.0F; // cannot be mined
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The client only reports success; the server does all the work.
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        if (SoldierBoyShieldHandler.isSoldierBoy(player)) {
            ItemStack shield = new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get());
            // If the inventory is full, the item is dropped instead, so the shield is never lost
            // when the block is removed.
            if (!player.m_36356_(shield)) player.m_36176_(shield, false);
            level.m_7471_(pos, false);
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.PLAYERS, 0.7F, 1.4F);
        } else if (level instanceof ServerLevel sl) {
            // chestBlast needs a ServerLevel, so this branch checks and casts the level.
            player.m_5661_(Component.m_237115_("message.the_boys_supes.shield_rejects")
                    .m_130940_(ChatFormatting.RED), true);
            SoldierBoyShieldHandler.chestBlast(sl, player);
        }
        // Both server branches end the interaction here.
        return InteractionResult.CONSUME;
    }
}
