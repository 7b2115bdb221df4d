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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** P26 kill roster and form, C7 shapeshift screen, C5 badge, C10 form drawn in the player's place. */
class ShapeshiftTest extends GameTest {
    private EntityType<?> homelander;

    private void kill(EntityType<?> type) {
        Mob mob = (Mob) type.m_20615_(level);
        mob.m_6034_(2, 64, 0);
        level.m_7967_(mob);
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

    private void openAndClick(String name) {
        PowerKeybinds.SHAPESHIFT.click();
        mc.tick();
        GuiGraphics.Draw cell = mc.render(0).draws("text").stream().filter(d -> d.text().equals(name)).findFirst().orElseThrow();
        int x = (cell.x1() + cell.x2()) / 2, y = cell.y1() - 20;
        mc.f_91080_.m_88315_(new GuiGraphics(), x, y, 0);
        assertTrue(mc.f_91080_.m_6375_(x, y, 0));
        assertNull(mc.f_91080_);
    }

    @Test
    void killsMakeTheRosterSentToTheClient() {
        shapeshifter();
        kill(EntityType.ZOMBIE);
        assertEquals(List.of(EntityType.ZOMBIE, homelander), ShapeshiftClient.getKills());
        ShapeshiftClient.setKills(List.of());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(List.of(EntityType.ZOMBIE, homelander), ShapeshiftClient.getKills());
    }

    @Test
    void screenSelectsAFormAndHumanReverts() {
        PowerKeybinds.SHAPESHIFT.click();
        mc.tick();
        assertNull(mc.f_91080_);
        shapeshifter();
        PowerKeybinds.SHAPESHIFT.click();
        mc.tick();
        assertInstanceOf(ShapeshiftScreen.class, mc.f_91080_);
        System.out.println(mc.render(0).texts());
        mc.m_91152_(null);
        openAndClick(homelander.m_20676_().getString());
        assertEquals("the_boys_supes:homelander", ShapeshiftManager.getForm(player));
        assertSame(homelander, ShapeshiftClient.getLocalForm());
        assertTrue(player.m_21023_(effect("compound_v:laser_eyes_advanced")));
        assertTrue(player.m_150110_().f_35936_);
        openAndClick("Human");
        assertNull(ShapeshiftClient.getLocalForm());
        assertFalse(player.m_21023_(effect("compound_v:laser_eyes_advanced")));
        assertFalse(player.m_150110_().f_35936_);
        ModNetwork.CHANNEL.sendToServer(new C2SSelectFormPacket("minecraft:cow"));
        assertEquals("", ShapeshiftManager.getForm(player));
        assertNull(ShapeshiftClient.getLocalForm());
    }
}
