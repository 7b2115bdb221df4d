// Stand-in for Epic Fight's PatchedLayer: draws in place of a vanilla render layer on a patched renderer.
package yesman.epicfight.client.renderer.patched.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedLayer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>, R extends RenderLayer<E, M>> {
    /** Called by the patched renderer with the vanilla layer it replaces. */
    @SuppressWarnings("unchecked")
    public void renderLayer(int z, T entitypatch, E entityliving, RenderLayer<E, M> vanillaLayer, PoseStack poseStack,
                            MultiBufferSource buffer, int packedLight, OpenMatrix4f[] poses, float bob, float yRot,
                            float xRot, float partialTicks) {
        renderLayer(entitypatch, entityliving, (R) vanillaLayer, poseStack, buffer, packedLight, poses, bob, yRot, xRot, partialTicks);
    }

    protected abstract void renderLayer(T entitypatch, E entityliving, R vanillaLayer, PoseStack poseStack,
                                        MultiBufferSource buffer, int packedLight, OpenMatrix4f[] poses, float bob,
                                        float yRot, float xRot, float partialTicks);
}
