// Stand-in for Epic Fight's PatchedLivingEntityRenderer: draws the mesh, then each patched layer in place of the
// vanilla layer of its registered class found on the vanilla renderer.
package yesman.epicfight.client.renderer.patched.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedLivingEntityRenderer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>, R extends LivingEntityRenderer<E, M>, AM extends SkinnedMesh>
        extends PatchedEntityRenderer<E, T, R, AM> {
    /** Patched layers by the vanilla layer class they replace. */
    protected final Map<Class<?>, PatchedLayer<E, T, M, ? extends RenderLayer<E, M>>> patchedLayers = new LinkedHashMap<>();

    public void addPatchedLayer(Class<?> originalLayerClass, PatchedLayer<E, T, M, ? extends RenderLayer<E, M>> patchedLayer) {
        patchedLayers.put(originalLayerClass, patchedLayer);
    }

    /** Stand-in helper: the patched layers registered. */
    public Map<Class<?>, PatchedLayer<E, T, M, ? extends RenderLayer<E, M>>> getPatchedLayers() {
        return patchedLayers;
    }

    public abstract AM getMesh(T entitypatch);

    @Override
    public void render(E entity, T entitypatch, R renderer, MultiBufferSource buffer, PoseStack poseStack,
                       int packedLight, float partialTicks) {
        // These poses are the armature's rest pose; Epic Fight takes them from the entity's
        // current animation. Epic Fight also moves the pose stack to the entity, but this stub
        // leaves it untouched.
        OpenMatrix4f[] poses = entitypatch.getArmature().getPoseAsTransformMatrix();
        if (!entity.m_20145_()) {
            // The render type is always cutout no-cull with no overlay, so the red hurt tint that
            // Epic Fight shows is not drawn.
            getMesh(entitypatch).draw(poseStack, buffer, RenderType.entityCutoutNoCull(renderer.m_5478_(entity)),
                    packedLight, 1.0F, 1.0F, 1.0F, 1.0F, OverlayTexture.f_118083_, entitypatch.getArmature(), poses);
        }
        float bob = entity.f_19797_ + partialTicks;
        for (RenderLayer<E, M> layer : renderer.layers()) {
            PatchedLayer<E, T, M, ? extends RenderLayer<E, M>> patched = patchedLayers.get(layer.getClass());
            if (patched != null) {
                patched.renderLayer(0, entitypatch, entity, layer, poseStack, buffer, packedLight, poses, bob,
                        entity.f_20885_ - entity.f_20883_, entity.m_146909_(), partialTicks);
            }
        }
    }
}
