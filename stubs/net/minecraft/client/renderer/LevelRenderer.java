// Stand-in for Minecraft 1.20.1's LevelRenderer: renders the client level's entities through their renderers,
// posts RenderLevelStageEvent for each stage, and records renderLineBox calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public class LevelRenderer {
    /** One renderLineBox call: box corners (in the pose stack's space) and colour. */
    public record LineBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                          float r, float g, float b, float a) {}

    /** Every renderLineBox call, in order. */
    public static final List<LineBox> LINE_BOXES = new ArrayList<>();

    private final Minecraft minecraft;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** renderLineBox: records the box and writes its 12 edges (24 vertices) to the consumer. */
    public static void m_109608_(PoseStack pose, VertexConsumer consumer, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float r, float g, float b, float a) {
        LINE_BOXES.add(new LineBox(minX, minY, minZ, maxX, maxY, maxZ, r, g, b, a));
        Matrix4f m = pose.m_85850_().m_252922_();
        double[][] edges = {
                {minX, minY, minZ, maxX, minY, minZ}, {minX, minY, minZ, minX, maxY, minZ}, {minX, minY, minZ, minX, minY, maxZ},
                {maxX, minY, minZ, maxX, maxY, minZ}, {maxX, maxY, minZ, minX, maxY, minZ}, {minX, maxY, minZ, minX, maxY, maxZ},
                {minX, maxY, maxZ, minX, minY, maxZ}, {minX, minY, maxZ, maxX, minY, maxZ}, {maxX, minY, maxZ, maxX, minY, minZ},
                {minX, maxY, maxZ, maxX, maxY, maxZ}, {maxX, minY, maxZ, maxX, maxY, maxZ}, {maxX, maxY, minZ, maxX, maxY, maxZ}};
        for (double[] e : edges) {
            consumer.m_252986_(m, (float) e[0], (float) e[1], (float) e[2]).m_85950_(r, g, b, a).m_5601_(0, 0, 0);
            consumer.m_5752_();
            consumer.m_252986_(m, (float) e[3], (float) e[4], (float) e[5]).m_85950_(r, g, b, a).m_5601_(0, 0, 0);
            consumer.m_5752_();
        }
    }

    /**
     * One level frame: each entity of the client level drawn through the entity render dispatcher at
     * its camera-relative position (the local player is skipped unless the camera is detached), then
     * RenderLevelStageEvent posted for every stage in order.
     */
    public void renderLevel(PoseStack pose, float partialTick) {
        if (minecraft.f_91073_ == null) return;
        Vec3 cam = minecraft.f_91063_.m_109153_().m_90583_();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        AABB all = new AABB(-3.0E7, -4096, -3.0E7, 3.0E7, 4096, 3.0E7);
        for (Entity e : minecraft.f_91073_.m_6443_(Entity.class, all, x -> x != minecraft.f_91074_ || minecraft.f_91063_.m_109153_().f_90560_)) {
            minecraft.m_91290_().m_114384_(e, e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_,
                    e.m_20189_() - cam.f_82481_, e.m_146908_(), partialTick, pose, buffers, 0xF000F0);
        }
        buffers.m_109911_();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, this, pose, new Matrix4f(), 0, partialTick,
                    minecraft.f_91063_.m_109153_()));
        }
    }
}
