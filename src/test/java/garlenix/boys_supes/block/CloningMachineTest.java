/*
 * Drives the cloning machine end to end from the player's side. use() posts the Forge right-click
 * event and falls through to the block state's own use handling only when no listener cancels it.
 * act() sends a C2SCloningActionPacket for the machine at pos, and lastMessage() reads the
 * translation key of the newest action-bar message. Each test places the machine at pos first, so
 * every helper acts on that block. The first test walks through sample loading, opening the
 * console, design, test, deploy and bottling; the second covers the range check, save and load,
 * and a rogue deploy.
 */
package garlenix.boys_supes.block;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.blockentity.CloningMachineBlockEntity;
import garlenix.boys_supes.client.gui.CloningMachineScreen;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.item.CustomSerumItem;
import garlenix.boys_supes.network.*;
import garlenix.boys_supes.registry.BlockReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** B1: cloning machine. */
class CloningMachineTest extends GameTest {
    private final BlockPos pos = new BlockPos(2, 64, 0);

    /**
     * Posting first follows the path a real click takes: a cancelled event, which post reports by
     * returning true, skips the block handler entirely.
     */
    private void use() {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)))
            level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
    }

    private void act(int action, String arg) {
        ModNetwork.CHANNEL.sendToServer(new C2SCloningActionPacket(pos, action, arg));
    }

    /**
     * Needs at least one message to have been shown, since the size minus one index throws on an
     * empty list; the cast also requires that message to be a translatable one.
     */
    private String lastMessage() {
        return ((net.minecraft.network.chat.contents.TranslatableContents) player.actionBarMessages.get(player.actionBarMessages.size() - 1).m_214077_()).m_237508_();
    }

    @Test
    void sampleLoadsConsoleDesignsDeploysAndBottles() {
        level.m_46597_(pos, BlockReg.CLONING_MACHINE.get().m_49966_());
        ItemStack sample = new ItemStack(item("the_boys_supes:blood_sample"));
        sample.m_41784_().m_128359_("SampleType", "the_boys_supes:a_train");
        sample.m_41784_().m_128359_("SampleName", "A-Train");
        player.m_21008_(InteractionHand.MAIN_HAND, sample);
        use();
        CloningMachineBlockEntity be = (CloningMachineBlockEntity) level.m_7702_(pos);
        assertEquals(new ResourceLocation("the_boys_supes:a_train"), be.getTemplate());
        assertTrue(sample.m_41619_());
        // The second use, with the sample already spent, opens the console screen for this same
        // position.
        use();
        assertEquals(pos, ((CloningMachineScreen) mc.f_91080_).pos);

        act(C2SCloningActionPacket.TOGGLE, "compound_v:speedster");
        act(C2SCloningActionPacket.TOGGLE, "compound_v:leap");
        act(C2SCloningActionPacket.MODE, "v1");
        act(C2SCloningActionPacket.TEST, "");
        assertEquals("message.the_boys_supes.clone_test_stable", lastMessage());
        // Takes the last message the channel recorded, which after TEST is the state sync the
        // server sends back to the client.
        S2COpenCloningPacket state = (S2COpenCloningPacket) ModNetwork.CHANNEL.sent.get(ModNetwork.CHANNEL.sent.size() - 1).message();
        assertEquals(java.util.List.of("compound_v:speedster", "compound_v:leap"), state.powers);
        assertTrue(state.v1Mode && state.tested && state.stability == 100);

        // With nothing in the inventory, V1 mode refuses to deploy; the ingot and compound_v:v1
        // added next let it through, and the v1 item is used up.
        act(C2SCloningActionPacket.DEPLOY, "");
        assertEquals("message.the_boys_supes.clone_need_v1", lastMessage());
        player.m_150109_().m_36054_(new ItemStack(item("minecraft:netherite_ingot")));
        player.m_150109_().m_36054_(new ItemStack(item("compound_v:v1")));
        act(C2SCloningActionPacket.DEPLOY, "");
        assertEquals("message.the_boys_supes.clone_success", lastMessage());
        assertFalse(player.m_150109_().m_36063_(new ItemStack(item("compound_v:v1"))));
        // Searches a box grown by 3 around the machine and takes the first supe; the test expects
        // this to be the one clone.
        SupeEntity clone = level.m_6443_(SupeEntity.class, new net.minecraft.world.phys.AABB(pos).m_82400_(3), e -> true).get(0);
        assertTrue(clone.m_21023_(effect("compound_v:speedster")) && clone.m_21023_(effect("compound_v:leap")));
        assertEquals(garlenix.boys_supes.entity.SupeType.A_TRAIN, clone.getSupeType());
        assertEquals(pos.m_122012_(), clone.m_20183_());

        player.m_150109_().m_36054_(new ItemStack(item("minecraft:glass_bottle")));
        act(C2SCloningActionPacket.BOTTLE, "");
        assertEquals("message.the_boys_supes.serum_bottled", lastMessage());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> CustomSerumItem.getPowers(s).size() == 2));
    }

    @Test
    void untestedDesignCanGoRogueFarSendersAreIgnoredAndStateSaves() {
        level.m_46597_(pos, BlockReg.CLONING_MACHINE.get().m_49966_());
        CloningMachineBlockEntity be = (CloningMachineBlockEntity) level.m_7702_(pos);
        // Sets the template directly rather than through a blood sample.
        be.setTemplate(new ResourceLocation("the_boys_supes:the_deep"), "Deep");
        act(C2SCloningActionPacket.TOGGLE, "compound_v:speedster");
        act(C2SCloningActionPacket.TOGGLE, "compound_v:leap");
        // At x 20 the player is 18 blocks from the machine along x, so the server drops this
        // toggle and the power count stays at 2.
        player.m_6034_(20, 64, 0);
        act(C2SCloningActionPacket.TOGGLE, "compound_v:deep");
        assertEquals(2, be.getPowers().size());

        // Builds a fresh block entity and loads it from the first one's saved tag, then checks
        // that powers, template name and template id survive the round trip.
        CloningMachineBlockEntity loaded = new CloningMachineBlockEntity(pos, be.m_58900_());
        loaded.m_142466_(be.m_187482_());
        assertEquals(be.getPowers(), loaded.getPowers());
        assertEquals("Deep", loaded.getTemplateName());
        assertEquals(be.getTemplate(), loaded.getTemplate());

        player.m_6034_(0, 64, 0);
        player.m_150109_().m_36054_(new ItemStack(item("compound_v:compound_v")));
        // Every bounded draw returns bound - 1, its top value, so the deploy roll comes out the
        // same each run and this untested design goes rogue.
        level.f_46441_ = new net.minecraft.util.RandomSource.Plain(0) {
            @Override public int m_188503_(int bound) { return bound - 1; }
        };
        act(C2SCloningActionPacket.DEPLOY, "");
        assertEquals("message.the_boys_supes.clone_rogue", lastMessage());
        SupeEntity clone = level.m_6443_(SupeEntity.class, new net.minecraft.world.phys.AABB(pos).m_82400_(3), e -> true).get(0);
        // The rogue clone targets the deploying player, loses speedster while keeping leap, and
        // one explosion is recorded.
        assertEquals(player, clone.m_5448_());
        assertTrue(clone.m_21023_(effect("compound_v:leap")) && !clone.m_21023_(effect("compound_v:speedster")));
        assertEquals(1, level.explosions.size());
    }
}
