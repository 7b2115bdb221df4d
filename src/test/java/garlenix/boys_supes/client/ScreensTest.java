/*
 * Tests the power wheel and the cloning console by driving them as a user would: open the screen,
 * draw a frame at the pointer, click, then read the packets the channel recorded. get() reads
 * private packet fields by reflection, and sent() filters the recorded messages by class. The
 * wheel test gives the same powers to both the client and the server player, so a selection made
 * on the client can be checked against the server player's effects.
 */
package garlenix.boys_supes.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.client.gui.*;
import garlenix.boys_supes.network.*;
import garlenix.boys_supes.registry.BlockReg;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** C6 power wheel screen, C8 cloning console. */
class ScreensTest extends GameTest {
    private static Object get(Object o, String field) throws Exception {
        var f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(o);
    }

    private List<Object> sent(Class<?> type) {
        return ModNetwork.CHANNEL.sent.stream().map(s -> s.message()).filter(type::isInstance).toList();
    }

    private void openWheel() {
        PowerKeybinds.OPEN_WHEEL.click();
        mc.tick();
    }

    /**
     * Draws the screen at the pointer before delivering the click, the order in which a frame and
     * a click arrive in play.
     */
    private void click(int x, int y) {
        Screen s = mc.f_91080_;
        s.m_88315_(new GuiGraphics(), x, y, 0);
        s.m_6375_(x, y, 0);
    }

    @Test
    void powerWheelFocusesAPowerAndTheHubRestoresAll() throws Exception {
        openWheel();
        // With no powers the wheel still opens and shows NO POWERS.
        assertTrue(mc.render(0).texts().contains("NO POWERS"));
        mc.m_91152_(null);
        for (String id : List.of("compound_v:speedster", "compound_v:berserker", "compound_v:leap")) {
            mc.f_91074_.m_7292_(new MobEffectInstance(effect(id), -1, 0, false, false, false));
            player.m_7292_(new MobEffectInstance(effect(id), -1, 0, false, false, false));
        }
        ModNetwork.CHANNEL.sent.clear();
        openWheel();
        assertEquals(3, mc.render(0).draws("sprite").size());
        ResourceLocation top = ForgeRegistries.MOB_EFFECTS.getKey(PowerUtil.getPowers(mc.f_91074_).get(0).m_19544_());
        // The point above the centre picks the first power from PowerUtil.getPowers; choosing it
        // closes the wheel, sends that power's id and leaves the server player with only that
        // effect.
        click(213, 20);
        assertEquals(top, PowerSelection.SELECTED);
        assertEquals(top.toString(), get(sent(C2SSelectPowerPacket.class).get(0), "effectId"));
        assertNull(mc.f_91080_);
        assertEquals(1, player.m_21220_().size());
        assertTrue(player.m_21023_(effect(top.toString())));

        openWheel();
        // The centre hub sends an empty id, clears the selection and gives back all three effects.
        click(213, 120);
        assertNull(PowerSelection.SELECTED);
        assertEquals("", get(sent(C2SSelectPowerPacket.class).get(1), "effectId"));
        assertEquals(3, player.m_21220_().size());
        assertNull(mc.f_91080_);
    }

    @Test
    void cloningConsoleSendsEachActionAndScrolls() throws Exception {
        // Registers the two extra effects only when they are absent, so a rerun never registers
        // the same id twice.
        for (String id : List.of("compound_v_tweaks:extra_0", "compound_v_tweaks:extra_1"))
            if (!ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation(id)))
                ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), new MobEffect(MobEffectCategory.BENEFICIAL, 0) {});
        BlockPos pos = new BlockPos(2, 64, 0);
        level.m_46597_(pos, BlockReg.CLONING_MACHINE.get().m_49966_());
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        Screen console = mc.f_91080_;
        assertInstanceOf(CloningMachineScreen.class, console);
        ModNetwork.CHANNEL.sent.clear();
        GuiGraphics g = mc.render(0);
        // Records which textures sit in the first two rows, at y 59 and 83, before any click or
        // scroll.
        String first = g.draws("sprite").stream().filter(d -> d.x1() == 204 && d.y1() == 59).findFirst().get().texture().toString();
        String second = g.draws("sprite").stream().filter(d -> d.x1() == 204 && d.y1() == 83).findFirst().get().texture().toString();
        click(206, 60);
        assertTrue(mc.render(0).texts().contains("§81 powers in compound"));
        // These five points send mode cv, mode v1, then actions 2, 3 and 4 with empty arguments.
        for (int[] xy : new int[][] {{50, 75}, {50, 95}, {50, 160}, {120, 160}, {50, 180}}) click(xy[0], xy[1]);
        // A scroll of -1 moves the list by one row, so the same point at y 60 now hits what was
        // the second row, 24 pixels lower.
        console.m_6050_(206, 60, -1);
        click(206, 60);
        List<String> actions = new java.util.ArrayList<>();
        for (Object p : sent(C2SCloningActionPacket.class)) actions.add(get(p, "action") + ":" + get(p, "arg"));
        assertEquals(List.of("0:" + first, "1:cv", "1:v1", "2:", "3:", "4:", "0:" + second), actions);
        // The console stays open through every click.
        assertSame(console, mc.f_91080_);
    }
}
