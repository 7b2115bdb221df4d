package garlenix.boys_supes.client.epicfight;

import garlenix.boys_supes.client.SupeArmorRenderLayer;
import garlenix.boys_supes.item.SupeArmorItem;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Epic Fight patched render layer that draws the equipped super's custom armor texture
 * for the BOOTS / LEGGINGS / CHESTPLATE slots on player models, using the patched BIPED
 * mesh's {@code draw} method with the entity's armature and poses.
 *
 * The body is wrapped in Throwable on purpose: on any failure we degrade to skipping
 * EF armor rather than crashing the game.
 */
public class EpicFightSupeArmorLayer extends PatchedLayer<AbstractClientPlayer, LivingEntityPatch<AbstractClientPlayer>,
        PlayerModel<AbstractClientPlayer>, SupeArmorRenderLayer> {

    /**
     * Slots are drawn in this order. HEAD is not listed, so this layer never draws a helmet.
     */
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST};

    @Override
    protected void renderLayer(LivingEntityPatch<AbstractClientPlayer> patch, AbstractClientPlayer entity,
                               SupeArmorRenderLayer layer, PoseStack pose, MultiBufferSource buffer, int light,
                               OpenMatrix4f[] poses, float limbSwing, float limbSwingAmount, float ageInTicks,
                               float netHeadYaw) {
        try {
            Armature armature = patch.getArmature();
            // The cast goes through Object so it compiles. A mismatch throws ClassCastException at
            // runtime, and the outer catch absorbs it.
            SkinnedMesh mesh = (SkinnedMesh) (Object) Meshes.BIPED.get();
            // Any missing input skips every slot for this frame.
            if (armature == null || mesh == null || poses == null) return;

            pose.m_85836_();
            // The finally makes m_85849_ always balance the m_85836_ above, even when a draw
            // throws. Otherwise the stack would be left unbalanced for later layers.
            try {
                // Slight inflate so the armor sits over the body.
                pose.m_85841_(1.04F, 1.04F, 1.04F);
                for (EquipmentSlot slot : SLOTS) {
                    ItemStack stack = entity.m_6844_(slot);
                    // Empty slots and items other than SupeArmorItem are skipped.
                    if (!(stack.m_41720_() instanceof SupeArmorItem armor)) continue;
                    ResourceLocation tex = SupeArmorRenderLayer.textureFor(armor.getSupe(), slot);
                    if (tex == null) continue;
                    // Each qualifying slot draws the whole biped mesh with that slot's texture. Up
                    // to three passes therefore overlap at the same 1.04 scale.
                    mesh.draw(pose, buffer, RenderType.m_110431_(tex), light,
                            1f, 1f, 1f, 1f, OverlayTexture.f_118083_, armature, poses);
                }
            } finally {
                pose.m_85849_();
            }
        } catch (Throwable ignored) {
            // Fail soft: degrade to no EF armor rendering rather than crash.
        }
    }
}
