/*
 * A horizontally facing machine block that carries a CloningMachineBlockEntity. Using it is
 * handled on the server. A filled blood sample in hand copies the sample's type and name into the
 * block entity as the clone template, uses up one sample, plays a sound and shows the player a
 * message. Any other use sends the machine's screen-open packet to the server player.
 */
package garlenix.boys_supes.block;

import garlenix.boys_supes.blockentity.CloningMachineBlockEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/** Cloning machine: loads a clone template from a filled blood sample, otherwise opens its screen. */
public class CloningMachineBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Public alias of the inherited facing property, so other code can read the machine's facing
     * from its state.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public CloningMachineBlock(BlockBehaviour.Properties props) {
        super(props);
        // A new machine starts facing north until placement overrides it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }

    @Override
    public BlockState m_5573_(net.minecraft.world.item.context.BlockPlaceContext ctx) {
        // Placement facing is derived the same way as the chair's.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    /**
     * Each placed machine gets its own new block entity holding its template.
     */
    @Nullable @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new CloningMachineBlockEntity(pos, state); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The client reports success without acting, and the real handling happens on the server.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // Returns PASS if the block entity at this position is missing or of another type, so
        // nothing happens.
        if (!(level.m_7702_(pos) instanceof CloningMachineBlockEntity be)) return InteractionResult.PASS;
        ItemStack held = player.m_21120_(hand);
        // Only a filled sample loads a template. An empty sample or any other item falls through
        // and opens the screen instead.
        if (held.m_41720_() instanceof garlenix.boys_supes.item.BloodSampleItem && garlenix.boys_supes.item.BloodSampleItem.isFilled(held)) {
            net.minecraft.resources.ResourceLocation type = garlenix.boys_supes.item.BloodSampleItem.getSampleType(held);
            String name = garlenix.boys_supes.item.BloodSampleItem.getSampleName(held);
            // The template is set before the stack shrinks, because the type and name were read
            // from it first.
            be.setTemplate(type, name);
            held.m_41774_(1);
            level.m_5594_(null, pos, SoundEvents.f_11772_, net.minecraft.sounds.SoundSource.BLOCKS, 0.9f, 1.2f);
            // The message shows the sample name that was just loaded.
            player.m_5661_(Component.m_237110_("message.the_boys_supes.clone_template_loaded", name)
                    .m_130940_(ChatFormatting.AQUA), true);
            return InteractionResult.CONSUME;
        }
        // Only a ServerPlayer is sent the open packet. Any other player still gets CONSUME, but no
        // screen opens.
        if (player instanceof ServerPlayer sp) {
            garlenix.boys_supes.network.S2COpenCloningPacket.sendTo(sp, be);
        }
        return InteractionResult.CONSUME;
    }
}
