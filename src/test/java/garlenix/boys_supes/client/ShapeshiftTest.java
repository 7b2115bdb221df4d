/*
 * Follows shapeshifting from kills to forms. Killing a mob while holding the shapeshift effect
 * adds its type to a roster that reaches ShapeshiftClient, and the shapeshift screen offers Human
 * plus each roster entry. Picking an entry sends C2SSelectFormPacket, ShapeshiftManager sets the
 * form, and the client draws that mob in place of the player. shapeshifter() gives the 600-tick
 * effect to both the server and the client player, then kills a zombie and a Homelander, which
 * fixes the roster order the tests rely on. Other cases check the badge, the damage cut, the
 * effect turning permanent and the form reverting on loss or death.
 */
package garlenix.boys_supes.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.client.gui.PowerKeybinds;
import garlenix.boys_supes.client.gui.ShapeshiftScreen;
import garlenix.boys_supes.combat.ShapeshiftManager;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.network.C2SSelectFormPacket;
import garlenix.boys_supes.network.ModNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** P26 kill roster and form, C7 shapeshift screen, C5 badge, C10 form drawn in the player's place. */
class ShapeshiftTest extends GameTest {
    private EntityType<?> homelander;

    /**
     * Spawns at (2, 64, 0) and deals 10000 damage sourced from the player, so the kill is credited
     * to them; the mob must end up dead.
     */
    private void kill(EntityType<?> type) {
        LivingEntity mob = (LivingEntity) type.m_262496_(level, new BlockPos(2, 64, 0), MobSpawnType.COMMAND);
        mob.m_6469_(level.m_269111_().m_269075_(player), 10000);
        assertTrue(mob.m_21224_());
    }

    private void shapeshifter() {
        homelander = SupeType.HOMELANDER.getEntityType().get();
        MobEffectInstance e = new MobEffectInstance(effect("the_boys_supes:shapeshift"), 600, 0, false, false, false);
        player.m_7292_(e);
        mc.f_91074_.m_7292_(new MobEffectInstance(e.m_19544_(), 600, 0, false, false, false));
        kill(EntityType.ZOMBIE);
        kill(homelander);
    }

    /**
     * Finds the Human label among the text draws and steps cellIndex further, so 0 is Human, 1 the
     * zombie and 2 the Homelander; it then clicks 20 pixels above that label's centre and expects
     * the click handled and the screen closed.
     */
    private void openAndClick(int cellIndex) {
        PowerKeybinds.SHAPESHIFT.click();
        mc.tick();
        GuiGraphics g = mc.render(0);
        GuiGraphics.Draw cell = g.draws("text").get(g.texts().indexOf("Human") + cellIndex);
        int x = (cell.x1() + cell.x2()) / 2, y = cell.y1() - 20;
        mc.f_91080_.m_88315_(new GuiGraphics(), x, y, 0);
        assertTrue(mc.f_91080_.m_6375_(x, y, 0));
        assertNull(mc.f_91080_);
    }

    @Test
    void killsMakeTheRosterSentToTheClient() {
        shapeshifter();
        // A second zombie kill leaves the roster at two entries, so a repeated type is not added
        // again.
        kill(EntityType.ZOMBIE);
        assertEquals(List.of(EntityType.ZOMBIE, homelander), ShapeshiftClient.getKills());
        ShapeshiftClient.setKills(List.of());
        // After the client list is wiped, the login event sends the roster again.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(List.of(EntityType.ZOMBIE, homelander), ShapeshiftClient.getKills());
    }

    @Test
    void screenSelectsAFormAndHumanReverts() {
        // Without the effect, the key opens no screen.
        PowerKeybinds.SHAPESHIFT.click();
        mc.tick();
        assertNull(mc.f_91080_);
        shapeshifter();
        PowerKeybinds.SHAPESHIFT.click();
        mc.tick();
        assertInstanceOf(ShapeshiftScreen.class, mc.f_91080_);
        GuiGraphics g = mc.render(0);
        assertTrue(g.texts().contains("Human"));
        assertEquals(List.of("minecraft:zombie", "the_boys_supes:homelander"), g.draws("entity").stream().map(GuiGraphics.Draw::text).toList());
        mc.m_91152_(null);
        openAndClick(2);
        assertEquals("the_boys_supes:homelander", ShapeshiftManager.getForm(player));
        assertSame(homelander, ShapeshiftClient.getLocalForm());
        // The Homelander form grants laser_eyes_advanced and sets the abilities flag checked here;
        // reverting to Human removes both.
        assertTrue(player.m_21023_(effect("compound_v:laser_eyes_advanced")));
        assertTrue(player.m_150110_().f_35936_);
        openAndClick(0);
        assertNull(ShapeshiftClient.getLocalForm());
        assertFalse(player.m_21023_(effect("compound_v:laser_eyes_advanced")));
        assertFalse(player.m_150110_().f_35936_);
        // The cow was never killed, so the server refuses it and the form stays empty.
        ModNetwork.CHANNEL.sendToServer(new C2SSelectFormPacket("minecraft:cow"));
        assertEquals("", ShapeshiftManager.getForm(player));
        assertNull(ShapeshiftClient.getLocalForm());
        ModNetwork.CHANNEL.sendToServer(new C2SSelectFormPacket("the_boys_supes:homelander"));
        assertTrue(player.m_150110_().f_35936_);
        // Removing the effect and ticking once reverts the form and strips what it granted.
        player.m_21195_(effect("the_boys_supes:shapeshift"));
        tick(1);
        assertNull(ShapeshiftClient.getLocalForm(), "losing the effect reverts the form");
        assertFalse(player.m_21023_(effect("compound_v:laser_eyes_advanced")));
        assertFalse(player.m_150110_().f_35936_);
    }

    @Test
    void aFormShowsItsBadgeAndDrawsTheMobInThePlayersPlace() {
        shapeshifter();
        // No ⟳ badge shows before a form is chosen.
        assertFalse(String.join("", mc.render(0).texts()).contains("⟳"));
        openAndClick(2);
        var drawn = mc.m_91290_().rendered;
        drawn.clear();
        Model playerModel = ((LivingEntityRenderer<?, ?>) mc.m_91290_().m_114382_(mc.f_91074_)).m_7200_();
        int playerDraws = playerModel.renderCount;
        // This camera flag stays set across both frames and is reset afterwards.
        mc.f_91063_.m_109153_().f_90560_ = true;
        mc.f_91074_.m_6853_(true);
        // Gives the walk animation some speed so that the leg position could move between frames.
        mc.f_91074_.f_267362_.m_267566_(0.5f, 1f);
        List<String> texts = mc.render(0).texts();
        // drawn.get(1) is the Homelander drawn in the player's place; its walk position must not
        // advance on a second frame within the same tick.
        var walk = ((LivingEntity) drawn.get(1)).f_267362_;
        float walked = walk.m_267756_();
        mc.render(0);
        assertEquals(walked, walk.m_267756_(), "a second frame in the same tick moves the legs no further");
        // Drops the second frame's entries so that only the first frame's player and form remain.
        drawn.subList(2, drawn.size()).clear();
        mc.f_91063_.m_109153_().f_90560_ = false;
        assertTrue(texts.contains("⟳ " + homelander.m_20676_().getString().toUpperCase()), texts.toString());
        // The player model's render count is unchanged, so the player body is not drawn, while the
        // form sits at the player's position.
        assertEquals(playerDraws, playerModel.renderCount);
        assertEquals(2, drawn.size());
        assertSame(mc.f_91074_, drawn.get(0));
        assertSame(homelander, drawn.get(1).m_6095_());
        assertEquals(mc.f_91074_.m_20182_(), drawn.get(1).m_20182_());
    }

    @Test
    void effectTurnsPermanentFormCutsDamageAndDeathClearsTheForm() {
        shapeshifter();
        // The effect turns permanent at 200 ticks: after 199 it still has a finite duration, and
        // one more tick sets it to -1 and shows the action-bar notice.
        tick(199);
        assertNotEquals(-1, player.m_21124_(effect("the_boys_supes:shapeshift")).m_19557_());
        tick(1);
        assertEquals(-1, player.m_21124_(effect("the_boys_supes:shapeshift")).m_19557_());
        assertEquals("§5✦ Your Shapeshifting is now permanent.", player.actionBarMessages.get(0).getString());
        ModNetwork.CHANNEL.sendToServer(new C2SSelectFormPacket("the_boys_supes:homelander"));
        assertSame(homelander, ShapeshiftClient.getLocalForm());
        float health = player.m_21223_();
        player.m_6469_(level.m_269111_().generic(), 10);
        // 10 damage lands as 8, a cut of one fifth while in the Homelander form.
        assertEquals(health - 8, player.m_21223_(), 0.001);
        // Lethal damage clears the form on both sides and takes away the granted power.
        player.m_6469_(level.m_269111_().generic(), 1000);
        assertEquals("", ShapeshiftManager.getForm(player));
        assertNull(ShapeshiftClient.getLocalForm());
        assertFalse(player.m_21023_(effect("compound_v:laser_eyes_advanced")));
    }
}
