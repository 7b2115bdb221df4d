/*
 * Tests blocks placed straight into the level and driven by ticks, redstone signals and
 * right-clicks. Outcomes are read from the player's message lists, inventory, effects and health,
 * and from block states. use posts the game-bus interaction event before the block's own handler;
 * room builds the enclosure for the radiation machine.
 */
package garlenix.boys_supes.block;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.ItemReg;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** B2-B5: radiation machine, Soldier Boy shield block, elevator pad column, president chair and mirror. */
class BlocksTest extends GameTest {
    private BlockHitResult use(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // Forge's post returns true when the event was cancelled; only when it was not does the
        // block state's own handler run.
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)))
            level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
        return hit;
    }

    private static String last(List<Component> messages) {
        // Reads the key of the newest message. An empty list, or content that is not translatable,
        // throws instead of returning.
        return ((TranslatableContents) messages.get(messages.size() - 1).m_214077_()).m_237508_();
    }

    private BlockPos room(boolean sealed) {
        // Keeps only positions with a coordinate outside the middle pair: x=10 gives |20-21|=1 and
        // is skipped, while x=9 gives 3 and is set. Interior positions have x in 10..11, y in
        // 64..65 and z in 0..1.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(9, 63, -1), new BlockPos(12, 66, 2)))
            if (Math.abs(2 * p.m_123341_() - 21) > 1 || Math.abs(2 * p.m_123342_() - 129) > 1 || Math.abs(2 * p.m_123343_() - 1) > 1)
                level.m_46597_(p, BlockReg.GAMMA_ABSORPTION.get().m_49966_());
        // (12,65,1) is an outer position, since x=12 gives |24-21|=3, so clearing it leaves the
        // enclosure unsealed.
        if (!sealed) level.m_46597_(new BlockPos(12, 65, 1), Blocks.f_50016_.m_49966_());
        BlockPos machine = new BlockPos(10, 64, 0);
        level.m_46597_(machine, BlockReg.RADIATION_MACHINE.get().m_49966_());
        // The machine at (10,64,0) and the player's block (11,64,0) both lie in the interior.
        player.m_6034_(11.5, 64, 0.5);
        // The signal goes to the position given by machine.m_7495_(); the first test expects
        // ACTIVE right after this.
        level.setSignal(machine.m_7495_(), 15);
        return machine;
    }

    @Test
    void radiationMachineFiresTheSealedRoomSixtyTicksAfterRedstone() {
        player.m_7292_(new MobEffectInstance(effect("compound_v:speedster"), -1));
        Cow cow = new Cow(EntityType.COW, level);
        // At (11,64,1) the cow is inside the interior too.
        cow.m_6034_(11.5, 64, 1.5);
        level.m_7967_(cow);
        // Pins m_188501_ to 0.1F, so any roll made through it has a fixed outcome and the test is
        // repeatable.
        level.f_46441_ = new RandomSource.Plain(0) {
            @Override public float m_188501_() { return 0.1F; }
        };
        BlockPos machine = room(true);
        assertTrue(level.m_8055_(machine).m_61143_(RadiationMachineBlock.ACTIVE));
        // The cow check still holds after 59 ticks and fails after the 60th, so the machine fires
        // exactly on tick 60.
        tick(59);
        assertTrue(cow.m_6084_());
        tick(1);
        assertFalse(cow.m_6084_());
        assertTrue(player.m_6084_() && player.m_21023_(effect("compound_v:chest_blast")));
        assertFalse(level.m_8055_(machine).m_61143_(RadiationMachineBlock.ACTIVE));
    }

    @Test
    void unsealedRoomFizzlesAndUseShowsHowTo() {
        BlockPos machine = room(false);
        tick(60);
        assertTrue(player.m_6084_());
        // The unsealed room gives the machine_unsealed action-bar key after 60 ticks, and the
        // player's check still holds.
        assertEquals("message.the_boys_supes.machine_unsealed", last(player.actionBarMessages));
        use(machine);
        assertEquals("message.the_boys_supes.machine_howto2", last(player.chatMessages));
    }

    @Test
    void onlySoldierBoyPicksTheShieldUp() {
        BlockPos pos = new BlockPos(1, 64, 0);
        ItemStack shield = new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get());
        level.m_46597_(pos, BlockReg.SOLDIER_BOY_SHIELD.get().m_49966_());
        use(pos);
        // Without the chest_blast effect, use gives the rejection key, records one explosion, and
        // leaves the block in place with no shield in the inventory.
        assertEquals("message.the_boys_supes.shield_rejects", last(player.actionBarMessages));
        assertEquals(1, level.explosions.size());
        assertTrue(level.m_8055_(pos).m_60713_(BlockReg.SOLDIER_BOY_SHIELD.get()) && !player.m_150109_().m_36063_(shield));
        // Given the compound_v:chest_blast effect (duration -1), the same use takes the block and
        // adds the shield stack.
        player.m_7292_(new MobEffectInstance(effect("compound_v:chest_blast"), -1));
        use(pos);
        assertTrue(level.m_8055_(pos).m_60795_() && player.m_150109_().m_36063_(shield));
    }

    @Test
    void padColumnGivesRemoteTakesItAwayAndCancelsFallDamage() {
        // The pad sits two blocks below the player at (0,64,0); 8 ticks are enough for the remote
        // to be added.
        level.m_46597_(new BlockPos(0, 62, 0), BlockReg.ELEVATOR_PAD.get().m_49966_());
        ItemStack remote = new ItemStack(ItemReg.ELEVATOR_REMOTE.get());
        tick(8);
        assertTrue(player.m_150109_().m_36063_(remote));
        player.m_6469_(level.m_269111_().fall(), 5);
        // The 5 fall damage is cancelled, so health stays at 20.
        assertEquals(20, player.m_21223_());
        MobEffectInstance slowFalling = new MobEffectInstance(MobEffects.f_19591_, 200);
        player.m_7292_(slowFalling);
        // Moving to (4,64,0) takes the player off the pad column: after 16 ticks the remote and
        // the slow falling are gone, and the same fall damage takes health from 20 to 15.
        player.m_6034_(4, 64, 0);
        tick(16);
        assertFalse(player.m_150109_().m_36063_(remote));
        assertFalse(player.m_21023_(MobEffects.f_19591_), "leaving the cage ends the lift");
        player.m_6469_(level.m_269111_().fall(), 5);
        assertEquals(15, player.m_21223_());
        // A copy of the effect is added, so it is not the instance the pad removed earlier.
        player.m_7292_(new MobEffectInstance(slowFalling));
        tick(16);
        assertTrue(player.m_21023_(MobEffects.f_19591_), "away from the pad, slow falling from elsewhere stays");
    }

    @Test
    void chairFacesItsPlacerAndMirrorIsPlaceable() {
        player.m_146922_(90);
        for (String id : List.of("president_chair", "reflective_mirror")) {
            // z is the id's length: 15 for "president_chair" and 17 for "reflective_mirror", so
            // the two placements never overlap.
            BlockPos floor = new BlockPos(-3, 63, id.length());
            level.m_46597_(floor, BlockReg.GAMMA_ABSORPTION.get().m_49966_());
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("the_boys_supes:" + id)));
            // use(floor) supplies the hit result for the placement context, and the placed block
            // goes one above the floor, at y=64.
            player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, use(floor)));
            assertTrue(player.m_21205_().m_41619_());
        }
        // With the player's rotation set to 90 beforehand, the chair at (-3,64,15) must face EAST.
        assertEquals(Direction.EAST, level.m_8055_(new BlockPos(-3, 64, 15)).m_61143_(HorizontalDirectionalBlock.f_54117_));
        assertTrue(level.m_8055_(new BlockPos(-3, 64, 17)).m_60713_(BlockReg.REFLECTIVE_MIRROR.get()));
    }
}
