package garlenix.boys_supes.block;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.ItemReg;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** B4: elevator pad column. */
class ElevatorTest extends GameTest {
    @Test
    void padColumnGivesRemoteTakesItAwayAndCancelsFallDamage() {
        level.m_46597_(new BlockPos(0, 62, 0), BlockReg.ELEVATOR_PAD.get().m_49966_());
        ItemStack remote = new ItemStack(ItemReg.ELEVATOR_REMOTE.get());
        tick(8);
        assertTrue(player.m_150109_().m_36063_(remote));
        player.m_6469_(level.m_269111_().fall(), 5);
        assertEquals(player.m_21233_(), player.m_21223_());

        player.m_6034_(4, 64, 0);
        tick(8);
        assertFalse(player.m_150109_().m_36063_(remote));
        player.m_6469_(level.m_269111_().fall(), 5);
        assertEquals(player.m_21233_() - 5, player.m_21223_());
    }
}
