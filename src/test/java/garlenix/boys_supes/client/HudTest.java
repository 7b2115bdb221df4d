/*
 * Checks the in-game HUD by rendering a frame and inspecting the draw calls it records: power
 * tiles drawn as sprites, with fill frames around the selected one; the controls hint as a run of
 * key and label texts; and the rage overlay shown with laser eyes at low health or while raging.
 * Effects go to the client player with duration -1, so they last across every frame a test
 * renders.
 */
package garlenix.boys_supes.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.client.gui.PowerSelection;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.Test;

/** C2 power HUD, C3 controls hint, C4 rage overlay, as the GUI renders them. */
class HudTest extends GameTest {
    private void give(String id, int ticks) {
        mc.f_91074_.m_7292_(new MobEffectInstance(effect(id), ticks, 0, false, false, false));
    }

    /**
     * Counts fills whose left edge sits 2 pixels left of the tile and whose top lies from 2 above
     * to 18 below the tile's top; for a tile at y 100 that means tops from 98 to 118.
     */
    private static long frame(GuiGraphics g, GuiGraphics.Draw tile) {
        return g.draws("fill").stream().filter(d -> d.x1() == tile.x1() - 2 && d.y1() >= tile.y1() - 2 && d.y1() <= tile.y1() + 18).count();
    }

    @Test
    void powerHudDrawsATilePerPowerAndFramesTheSelected() {
        assertEquals(List.of(), mc.render(0).draws);
        // Four effects are given but three tiles are expected, so one of them is not drawn as a
        // power.
        give("compound_v:speedster", -1);
        give("compound_v:berserker", -1);
        give("compound_v_tweaks:noir_visions", -1);
        give("minecraft:speed", -1);
        PowerSelection.SELECTED = new ResourceLocation("compound_v:berserker");
        GuiGraphics g = mc.render(0);
        List<GuiGraphics.Draw> tiles = g.draws("sprite");
        assertEquals(3, tiles.size());
        for (GuiGraphics.Draw t : tiles)
            assertEquals(t.texture().equals(PowerSelection.SELECTED) ? 3 : 0, frame(g, t), t.texture().toString());
        PowerSelection.SELECTED = null;
        // With this options flag set the HUD draws nothing; it is reset so later tests start from
        // the default.
        mc.f_91066_.f_92062_ = true;
        assertEquals(List.of(), mc.render(0).draws);
        mc.f_91066_.f_92062_ = false;
    }

    @Test
    void controlsHintListsTheRowsWithTheirKeys() {
        give("compound_v:laser_eyes_advanced", -1);
        give("compound_v:speedster", -1);
        give("the_boys_supes:custom_flight", -1);
        List<String> texts = mc.render(0).texts();
        // indexOfSubList > 0 requires these rows in this order, and not at the very start of the
        // text list.
        assertTrue(Collections.indexOfSubList(texts, List.of("V", "Powers", "Z", "Rage", "X", "Dash", "N", "Custom Power")) > 0, texts.toString());
    }

    @Test
    void rageOverlayShowsRageModeOrTheKeyRibbon() {
        give("compound_v:laser_eyes_advanced", -1);
        assertFalse(String.join("", mc.render(0).texts()).contains("RAGE"));
        // Health 8 brings up the key ribbon before rage is active; once the rage effect is on, the
        // ribbon gives way to the RAGE MODE title, a fill from 0,0 to 427,240 and a 65-wide bar in
        // that colour.
        mc.f_91074_.m_21153_(8);
        assertTrue(mc.render(0).texts().contains("§l[ Z ]  §cRAGE"));
        give("the_boys_supes:rage", 150);
        GuiGraphics g = mc.render(0);
        assertTrue(g.texts().contains("§4§lRAGE MODE"));
        assertFalse(g.texts().contains("§l[ Z ]  §cRAGE"));
        assertTrue(g.draws("fill").stream().anyMatch(d -> d.x1() == 0 && d.y1() == 0 && d.x2() == 427 && d.y2() == 240));
        assertTrue(g.draws("fill").stream().anyMatch(d -> d.color() == 0xFFEE3018 && d.x2() - d.x1() == 65));
    }
}
