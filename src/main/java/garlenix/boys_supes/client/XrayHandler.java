package garlenix.boys_supes.client;

import garlenix.boys_supes.registry.EffectReg;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client x-ray of entities through blocks while x-ray is active: always under Rage, and while
 * crouching with the advanced laser eyes effect. For every nearby living entity it draws a red
 * outline box with a render type that ignores depth, so it shows through blocks.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class XrayHandler {
    private static final ResourceLocation ADVANCED_EYES =
            new ResourceLocation("compound_v", "laser_eyes_advanced");
    private static final double RANGE = 48.0;

    @SubscribeEvent
    public static void onRenderStage(RenderLevelStageEvent event) {
        // The event fires once per stage. Drawing only at AFTER_PARTICLES keeps the outlines from
        // being drawn several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;
        if (!isXrayActive(player)) return;

        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();

        // Red outlines: drawn through everything, independent of model rendering.
        VertexConsumer vc = buffers.m_6299_(XrayRenderType.XRAY_LINES);
        // Inflating the player's box by 48 makes a cube around the player, not a sphere. The
        // player and dead entities are excluded.
        for (LivingEntity e : mc.f_91073_.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(RANGE),
                x -> x != player && x.m_6084_())) {
            // Boxes are in world space; subtracting the camera position moves them into the pose
            // stack's camera-relative space. The 0.02 grow sets the outline just outside the
            // entity.
            AABB b = e.m_20191_().m_82386_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_).m_82400_(0.02);
            LevelRenderer.m_109608_(pose, vc, b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_,
                    b.f_82292_, b.f_82293_, 0.95f, 0.12f, 0.1f, 0.85f);
        }
        // Flushed here so the lines draw during this stage instead of with later batches.
        buffers.m_109912_(XrayRenderType.XRAY_LINES);
    }

    private static boolean isXrayActive(LocalPlayer player) {
        if (player.m_21023_(EffectReg.RAGE.get())) return true;
        // Rage alone is enough. Otherwise both crouching and the advanced eyes effect are needed,
        // and a missing registry entry means no x-ray.
        if (!player.m_6144_()) return false;
        net.minecraft.world.effect.MobEffect eyes = ForgeRegistries.MOB_EFFECTS.getValue(ADVANCED_EYES);
        return eyes != null && player.m_21023_(eyes);
    }
}
