package garlenix.boys_supes.block;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.registry.BlockReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** B3: Soldier Boy shield block. */
class SoldierBoyShieldBlockTest extends GameTest {
    @Test
    void onlySoldierBoyPicksTheShieldUp() {
        BlockPos pos = new BlockPos(1, 64, 0);
        level.m_46597_(pos, BlockReg.SOLDIER_BOY_SHIELD.get().m_49966_());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        Runnable use = () -> {
            if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)))
                level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
        };
        use.run();
        assertEquals("message.the_boys_supes.shield_rejects", ((TranslatableContents) player.actionBarMessages.get(0).m_214077_()).m_237508_());
        assertEquals(1, level.explosions.size());
        assertTrue(level.m_8055_(pos).m_60713_(BlockReg.SOLDIER_BOY_SHIELD.get()));
        assertFalse(player.m_150109_().m_36063_(new net.minecraft.world.item.ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get())));

        player.m_7292_(new MobEffectInstance(effect("compound_v:chest_blast"), -1));
        use.run();
        assertTrue(level.m_8055_(pos).m_60795_());
        assertTrue(player.m_150109_().m_36063_(new net.minecraft.world.item.ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get())));
    }
}
