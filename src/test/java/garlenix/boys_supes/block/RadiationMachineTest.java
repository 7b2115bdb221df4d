package garlenix.boys_supes.block;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.registry.BlockReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** B2: radiation machine. */
class RadiationMachineTest extends GameTest {
    private final BlockPos machine = new BlockPos(10, 64, 0);

    private String key(net.minecraft.network.chat.Component c) {
        return ((TranslatableContents) c.m_214077_()).m_237508_();
    }

    private void room(boolean sealed) {
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(9, 63, -1), new BlockPos(12, 66, 2))) {
            boolean inside = p.m_123341_() >= 10 && p.m_123341_() <= 11 && p.m_123342_() >= 64 && p.m_123342_() <= 65 && p.m_123343_() >= 0 && p.m_123343_() <= 1;
            if (!inside) level.m_46597_(p, BlockReg.GAMMA_ABSORPTION.get().m_49966_());
        }
        level.m_46597_(machine, BlockReg.RADIATION_MACHINE.get().m_49966_());
        if (!sealed) level.m_46597_(new BlockPos(12, 65, 1), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
    }

    @Test
    void redstoneFiresTheSealedRoomSixtyTicksLater() {
        room(true);
        player.m_6034_(11.5, 64, 0.5);
        player.m_7292_(new MobEffectInstance(effect("compound_v:speedster"), -1));
        Cow cow = new Cow(EntityType.COW, level);
        cow.m_6034_(11.5, 64, 1.5);
        level.m_7967_(cow);
        level.f_46441_ = new net.minecraft.util.RandomSource.Plain(0) {
            @Override public float m_188501_() { return 0.1F; }
        };
        level.setSignal(machine.m_7495_(), 15);
        assertTrue(level.m_8055_(machine).m_61143_(RadiationMachineBlock.ACTIVE));
        tick(59);
        assertTrue(cow.m_6084_());
        tick(1);
        assertFalse(cow.m_6084_());
        assertTrue(player.m_6084_() && player.m_21023_(effect("compound_v:chest_blast")));
        assertFalse(level.m_8055_(machine).m_61143_(RadiationMachineBlock.ACTIVE));
    }

    @Test
    void unsealedRoomFizzlesAndUseShowsHowTo() {
        room(false);
        player.m_6034_(11.5, 64, 0.5);
        level.setSignal(machine.m_7495_(), 15);
        tick(60);
        assertTrue(player.m_6084_());
        assertEquals("message.the_boys_supes.machine_unsealed", key(player.actionBarMessages.get(player.actionBarMessages.size() - 1)));
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(machine), Direction.UP, machine, false);
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, machine, hit)))
            level.m_8055_(machine).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
        assertEquals("message.the_boys_supes.machine_howto2", key(player.chatMessages.get(player.chatMessages.size() - 1)));
    }
}
