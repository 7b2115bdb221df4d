// Stand-in for Epic Fight's SkinnedMesh: drawing asks the buffer source for the render type and records the draw.
package yesman.epicfight.api.client.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;

import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class SkinnedMesh {
    /** One draw call: the render type (with its texture) and the colour. */
    public record Draw(RenderType renderType, float r, float g, float b, float a, int packedLight) {}

    /** Every draw of this mesh, in order. */
    public final List<Draw> draws = new ArrayList<>();
    private final String name;

    public SkinnedMesh(String name) {
        this.name = name;
    }

    public void draw(PoseStack poseStack, MultiBufferSource bufferSources, RenderType renderType, int packedLight,
                     float r, float g, float b, float a, int overlay, Armature armature, OpenMatrix4f[] poses) {
        draws.add(new Draw(renderType, r, g, b, a, packedLight));
        VertexConsumer vc = bufferSources.m_6299_(renderType);
        Matrix4f m = poseStack.m_85850_().m_252922_();
        float[][] quad = {{0, 0, 0}, {1, 0, 0}, {1, 1, 0}, {0, 1, 0}};
        for (float[] v : quad) {
            vc.m_252986_(m, v[0], v[1], v[2]).m_85950_(r, g, b, a);
            vc.m_5752_();
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
