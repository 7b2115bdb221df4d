/*
 * Verifies client rendering of players and supes by recording what a frame asks for. A static
 * listener collects every player whose render finished, the buffer source records requested render
 * types by texture, and LevelRenderer.LINE_BOXES holds outlines; buf() empties all three so each
 * assertion sees only the next render. Helpers spawn a second local player at (2, 64, 0) wearing
 * chosen pieces and join tooltip lines into one string. The cases cover the swing animation sent
 * by the server, vanish, x-ray outlines, tooltips, the armour and cape layer, the supe renderer
 * and the Epic Fight patched layer.
 */
package garlenix.boys_supes.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.client.epicfight.EpicFightSupeArmorLayer;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.network.S2CSwingPacket;
import garlenix.boys_supes.registry.EffectReg;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.client.renderer.RenderEngine;
import yesman.epicfight.client.renderer.patched.entity.PPlayerRenderer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** C9 swing animation, C11 vanish, C12 x-ray, C13 tooltips, C14 supe armour layer, C15 supe renderer, C16 Epic Fight layer. */
class RenderTest extends GameTest {
    /**
     * Static so that the single listener registered in the static block feeds it in every test;
     * buf() clears it before each frame.
     */
    private static final List<Player> DRAWN = new ArrayList<>();
    static { MinecraftForge.EVENT_BUS.addListener((RenderPlayerEvent.Post e) -> DRAWN.add(e.getEntity())); }

    private MultiBufferSource.BufferSource buf() {
        MultiBufferSource.BufferSource b = mc.m_91269_().m_110104_();
        b.requested.clear();
        DRAWN.clear();
        LevelRenderer.LINE_BOXES.clear();
        return b;
    }

    private MultiBufferSource.BufferSource frame() {
        MultiBufferSource.BufferSource b = buf();
        mc.render(0);
        return b;
    }

    private static boolean drew(MultiBufferSource.BufferSource b, String tex) {
        return !b.requestedWithTexture(new ResourceLocation("the_boys_supes", "textures/entity/" + tex + ".png")).isEmpty();
    }

    /**
     * Ids ending in helmet go to the head slot and everything else to the chest.
     */
    private LocalPlayer other(String... worn) {
        LocalPlayer p = new LocalPlayer(mc.f_91073_, UUID.randomUUID(), "Other");
        p.m_6034_(2, 64, 0);
        mc.f_91073_.m_7967_(p);
        for (String id : worn) {
            ItemStack s = new ItemStack(item("the_boys_supes:" + id));
            p.m_8061_(id.endsWith("helmet") ? EquipmentSlot.HEAD : EquipmentSlot.CHEST, s);
        }
        return p;
    }

    private String tip(String id) {
        List<String> out = new ArrayList<>();
        for (Component c : new ItemStack(item(id)).m_41651_(mc.f_91074_, TooltipFlag.f_256752_)) out.add(c.getString());
        return String.join("\n", out);
    }

    @Test
    void swingPacketPlaysTheSwingOnThatPlayersLayer() {
        // Sends swing index 3 for this player; the client plays it on the layer that
        // CombatClientHandler keeps for the local player.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CSwingPacket(player.m_19879_(), 3));
        IAnimation layer = PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_).get(CombatClientHandler.LAYER);
        assertTrue(layer.isActive());
        // The heavy cleave lifts the arm about 175 degrees over the head: under pi radians.
        var pitch = ((KeyframeAnimationPlayer) ((ModifierLayer<?>) layer).getAnimation()).getData().getPart("rightArm").pitch;
        // Starts at 0 so only keyframes below zero can lower it; the expected -175 * pi / 180 is
        // about -3.0543.
        float lowest = 0;
        for (var kf : pitch.getKeyFrames()) lowest = Math.min(lowest, kf.value);
        assertEquals(-175 * Math.PI / 180, lowest, 1e-4);
        // After twelve ticks the swing is still running, and the thirteenth tick ends it.
        for (int i = 0; i < 12; i++) mc.tick();
        assertTrue(layer.isActive());
        mc.tick();
        assertFalse(layer.isActive());
    }

    @Test
    void invisiblePlayerIsNotRenderedUnlessSpectator() {
        // An invisible player is skipped, a spectator is drawn even while invisible, and clearing
        // both flags draws them again.
        LocalPlayer p = other();
        p.m_6842_(true);
        frame();
        assertFalse(DRAWN.contains(p));
        p.setSpectator(true);
        frame();
        assertTrue(DRAWN.contains(p));
        p.setSpectator(false);
        p.m_6842_(false);
        frame();
        assertTrue(DRAWN.contains(p));
    }

    @Test
    void xrayOutlinesNearbyLivingWhileRagingOrSneakingWithAdvancedEyes() {
        // One zombie stands at x 5 and one at x 100; at most one outline is ever expected, so the
        // far one stays out of range.
        for (int x : new int[] {5, 100}) {
            Zombie z = new Zombie(EntityType.ZOMBIE, mc.f_91073_);
            z.m_6034_(x, 64, 0);
            mc.f_91073_.m_7967_(z);
        }
        LocalPlayer me = mc.f_91074_;
        frame();
        assertEquals(0, LevelRenderer.LINE_BOXES.size());
        // Rage alone outlines; laser_eyes_advanced without sneaking does not, and sneaking while
        // holding it does.
        me.m_7292_(new MobEffectInstance(EffectReg.RAGE.get(), 100));
        frame();
        assertEquals(1, LevelRenderer.LINE_BOXES.size());
        me.m_21195_(EffectReg.RAGE.get());
        me.m_7292_(new MobEffectInstance(effect("compound_v:laser_eyes_advanced"), 100));
        frame();
        assertEquals(0, LevelRenderer.LINE_BOXES.size());
        me.m_20260_(true);
        frame();
        assertEquals(1, LevelRenderer.LINE_BOXES.size());
    }

    @Test
    void companionTooltipsAreRestyledAndDosesGetOdessaLines() {
        String cv = tip("compound_v:compound_v");
        // The compound_v tooltip gets a ✦ lead, each dose item gets both odessa lines, and the
        // spawn egg gets neither.
        assertTrue(cv.startsWith("✦ "), cv);
        for (String id : new String[] {"compound_v:compound_v", "compound_v:temp_v", "the_boys_supes:power_vial"})
            assertTrue(tip(id).contains("odessa1") && tip(id).contains("odessa2"), id);
        String egg = tip("the_boys_supes:homelander_spawn_egg");
        assertFalse(egg.contains("odessa") || egg.contains("✦"), egg);
    }

    @Test
    void supeArmourLayerDrawsPiecesAndCapeAndHidesMask() {
        LocalPlayer p = other("homelander_chestplate", "soldier_boy_helmet");
        MultiBufferSource.BufferSource b = frame();
        assertTrue(drew(b, "armor/homelander_chestplate") && drew(b, "armor/soldier_boy_head") && drew(b, "cape/homelander"));
        // Setting MaskHidden on the worn helmet's tag drops the head texture while the chestplate
        // still draws.
        p.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128379_("MaskHidden", true);
        b = frame();
        assertTrue(drew(b, "armor/homelander_chestplate"));
        assertFalse(drew(b, "armor/soldier_boy_head"));
    }

    @Test
    void supeRendererSkinsByTypeRaisesArmsWhileFightingAndCapesHomelander() {
        player.m_20225_(true);
        // Runs the same checks on a caped type and an uncaped one, reusing one buffer b for each
        // type.
        for (SupeType type : new SupeType[] {SupeType.HOMELANDER, SupeType.A_TRAIN}) {
            SupeEntity s = type.getEntityType().get().m_20615_(level);
            s.m_6034_(1, 64, 0);
            level.m_7967_(s);
            SupeFighterModel model = (SupeFighterModel) ((SupeRenderer) mc.m_91290_().m_114382_(s)).m_7200_();
            MultiBufferSource.BufferSource b = buf();
            mc.m_91290_().m_114384_(s, 0, 0, 0, 0, 0, new PoseStack(), b, 0xF000F0);
            // At rest the right arm pitch stays above -1 radian; once the supe targets the player
            // and steps its logic, isMeleeFighting holds and both arms reach -1 or lower.
            assertTrue(model.f_102811_.f_104203_ > -1.0f);
            assertFalse(b.requestedWithTexture(type.getTexture()).isEmpty());
            // Only Homelander requests the cape texture.
            assertEquals(type == SupeType.HOMELANDER, drew(b, "cape/homelander"));
            s.m_6710_(player);
            s.m_8107_();
            assertTrue(s.isMeleeFighting());
            mc.m_91290_().m_114384_(s, 0, 0, 0, 0, 0, new PoseStack(), b, 0xF000F0);
            assertTrue(model.f_102811_.f_104203_ <= -1.0f && model.f_102812_.f_104203_ <= -1.0f);
        }
    }

    @Test
    void epicFightPatchedLayerDrawsWornBodyPieces() {
        PPlayerRenderer pr = (PPlayerRenderer) RenderEngine.getInstance().getEntityRenderer(EntityType.f_20532_);
        // Epic Fight's player renderer keys the mod's layer by the vanilla SupeArmorRenderLayer
        // class.
        assertInstanceOf(EpicFightSupeArmorLayer.class, pr.getPatchedLayers().get(SupeArmorRenderLayer.class));
        LocalPlayer p = other("homelander_chestplate", "soldier_boy_helmet");
        // Clears the mesh's draw log so that only this render's pieces are compared; the
        // chestplate must reach the mesh and the helmet must not.
        Meshes.BIPED.get().draws.clear();
        pr.render(p, new LivingEntityPatch<>(p, new Armature("biped", 20)), (PlayerRenderer) mc.m_91290_().m_114382_(p),
                buf(), new PoseStack(), 0xF000F0, 0);
        List<String> drawn = Meshes.BIPED.get().draws.stream().map(d -> d.renderType().texture().get().m_135815_()).toList();
        assertTrue(drawn.contains("textures/entity/armor/homelander_chestplate.png"), drawn.toString());
        assertFalse(drawn.contains("textures/entity/armor/soldier_boy_head.png"));
    }
}
