package garlenix.boys_supes.client;

import garlenix.boys_supes.item.SupeArmorItem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Renders Supe armor pieces on the player. Builds a player model at inflate 0.4 and skins it
 * with the per-supe overlay texture; supes or slots without an overlay texture render nothing.
 */
public class SupeArmorRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * One model serves every piece and every player. renderPiece re-copies the parent pose,
     * re-animates it and resets visibility on each call, so nothing from one piece carries into
     * the next.
     */
    private final PlayerModel<AbstractClientPlayer> overlay;
    /** True when the inflated model built fine (proper piece-to-piece spacing). */
    private final boolean inflated;

    public SupeArmorRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent, EntityModelSet models) {
        super(parent);
        // Primary path: a genuinely inflated model, so pieces are offset from the body.
        PlayerModel<AbstractClientPlayer> built;
        boolean ok;
        // Any Throwable while building the inflated mesh falls back to the parent-layer model.
        // inflated records which path was taken, because renderPiece scales only the fallback.
        try {
            net.minecraft.client.model.geom.builders.MeshDefinition mesh = PlayerModel
                    .m_170825_(new net.minecraft.client.model.geom.builders.CubeDeformation(0.4f), false);
            // The 64 by 64 size has to match the overlay textures, or the model's UVs sample the
            // wrong region.
            built = new PlayerModel<>(net.minecraft.client.model.geom.builders.LayerDefinition
                    .m_171565_(mesh, 64, 64).m_171564_(), false);
            ok = true;
        } catch (Throwable t) {
            // Fallback: the plain player model layer.
            built = new PlayerModel<>(models.m_171103_(ModelLayers.f_171162_), false);
            ok = false;
        }
        this.overlay = built;
        this.inflated = ok;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                        AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // FEET and LEGS both show the leg parts, so wearing both draws the legs twice, feet
        // texture first. CHEST then HEAD draw over them.
        renderPiece(EquipmentSlot.FEET, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        renderPiece(EquipmentSlot.LEGS, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        renderPiece(EquipmentSlot.CHEST, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        renderPiece(EquipmentSlot.HEAD, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Cape: Homelander's flowing cloth cape across the back/shoulders.
        if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof garlenix.boys_supes.item.SupeArmorItem c
                && c.getSupe() == garlenix.boys_supes.entity.SupeType.HOMELANDER) {
            renderCape(pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks);
        }
    }

    /** Renders the worn body pieces (feet, legs, chest) and the cape, without the head piece. */
    public void renderBodyOnly(PoseStack pose, MultiBufferSource buffer, int light,
                               AbstractClientPlayer player,
                               float limbSwing, float limbSwingAmount, float partialTicks,
                               float ageInTicks, float netHeadYaw, float headPitch) {
        // Same as the full render minus HEAD, so neither MaskHidden nor a head texture affects
        // this path.
        renderPiece(EquipmentSlot.FEET, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        renderPiece(EquipmentSlot.LEGS, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        renderPiece(EquipmentSlot.CHEST, pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof garlenix.boys_supes.item.SupeArmorItem c
                && c.getSupe() == garlenix.boys_supes.entity.SupeType.HOMELANDER) {
            renderCape(pose, buffer, light, player, limbSwing, limbSwingAmount, ageInTicks);
        }
    }

    private static final net.minecraft.resources.ResourceLocation HOMELANDER_CAPE =
            new net.minecraft.resources.ResourceLocation("the_boys_supes", "textures/entity/cape/homelander.png");

    /** Renders the cape off the player's back, tilted by movement and with a sine flutter so
     *  it reads as cloth instead of a static slab. */
    private void renderCape(PoseStack pose, MultiBufferSource buffer, int light,
                            AbstractClientPlayer player,
                            float limbSwing, float limbSwingAmount, float ageInTicks) {
        // Push and pop bracket the translate and both rotations so they don't leak into later
        // layers.
        pose.m_85836_();
        pose.m_252880_(0f, 0f, 0.125f);

        net.minecraft.world.phys.Vec3 mv = player.m_20184_();
        float horizontal = (float) Math.sqrt(mv.f_82479_ * mv.f_82479_ + mv.f_82481_ * mv.f_82481_);
        // Worked numbers: horizontal speed 0.2 gives sway 28; the 55 cap is reached near 0.39.
        // Falling at 0.5 gives lift 22.5, while rising is floored at -6. Idle flutter swings by
        // ±2.5.
        float sway = net.minecraft.util.Mth.m_14036_(horizontal * 140f, 0f, 55f);
        float lift = net.minecraft.util.Mth.m_14036_((float) (-mv.f_82480_ * 45.0), -6f, 45f);
        float flare = net.minecraft.util.Mth.m_14031_(ageInTicks * 0.25f) * 2.5f
                + net.minecraft.util.Mth.m_14031_(limbSwing * 0.6f) * limbSwingAmount * 8.0f;

        // The tilt is applied before the 180-degree turn. Swapping the two rotations changes which
        // way the tilt swings.
        pose.m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(6.0f + sway + lift + flare));
        pose.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(180.0f));

        // The cape draws through the parent model's cloak part, not the overlay, so it uses the
        // parent's current pose.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110446_(HOMELANDER_CAPE));
        this.m_117386_().m_103411_(pose, vc, light,
                net.minecraft.client.renderer.texture.OverlayTexture.f_118083_);
        pose.m_85849_();
    }

    /** Renders one armor piece with the supe's overlay texture; nothing is drawn when the
     *  supe has no texture for the slot. */
    private void renderPiece(EquipmentSlot slot, PoseStack pose, MultiBufferSource buffer,
                             int light, AbstractClientPlayer player,
                             float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch) {
        ItemStack stack = player.m_6844_(slot);
        // An empty slot or a non-Supe item draws nothing for that slot.
        if (!(stack.m_41720_() instanceof SupeArmorItem armor)) return;
        // When the user has hidden the mask (MaskHidden NBT), suppress the head piece while
        // the torso and limb pieces stay on.
        if (slot == EquipmentSlot.HEAD && stack.m_41782_() && stack.m_41783_().m_128471_("MaskHidden")) return;

        ResourceLocation tex = textureFor(armor.getSupe(), slot);
        // A null texture means this supe has no overlay for the slot.
        if (tex == null) return;

        // Copy the parent pose onto the overlay, animate it, then show just this piece.
        this.m_117386_().m_102872_(overlay);
        overlay.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        applyVisibility(slot);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110431_(tex));
        pose.m_85836_();
        // Fallback model isn't physically inflated, so scale it out from the body; the
        // inflated model already sits off the skin and must not be scaled.
        if (!inflated) pose.m_85841_(1.08f, 1.0f, 1.08f);
        overlay.m_7695_(pose, vc, light,
                net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        pose.m_85849_();
    }

    /**
     * Hides every part, then shows only the slot's parts. A slot outside HEAD, CHEST, LEGS and
     * FEET leaves the model fully hidden.
     */
    private void applyVisibility(EquipmentSlot slot) {
        overlay.m_8009_(false);
        if (slot == EquipmentSlot.HEAD) {
            overlay.f_102808_.f_104207_ = true;
            overlay.f_102809_.f_104207_ = true;
        } else if (slot == EquipmentSlot.CHEST) {
            overlay.f_102810_.f_104207_ = true;
            overlay.f_103378_.f_104207_ = true;
            overlay.f_102812_.f_104207_ = true;
            overlay.f_102811_.f_104207_ = true;
            overlay.f_103374_.f_104207_ = true;
            overlay.f_103375_.f_104207_ = true;
        } else if (slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET) {
            overlay.f_102814_.f_104207_ = true;
            overlay.f_102813_.f_104207_ = true;
            overlay.f_103376_.f_104207_ = true;
            overlay.f_103377_.f_104207_ = true;
        }
    }

    /**
     * Picks the overlay texture file for a given supe + slot. Returns {@code null} for
     * supes or slots without an overlay.
     */
    public static ResourceLocation textureFor(garlenix.boys_supes.entity.SupeType supe, EquipmentSlot slot) {
        // Supes that use a skinned overlay.
        if (supe != garlenix.boys_supes.entity.SupeType.HOMELANDER
                && supe != garlenix.boys_supes.entity.SupeType.A_TRAIN
                && supe != garlenix.boys_supes.entity.SupeType.SOLDIER_BOY
                && supe != garlenix.boys_supes.entity.SupeType.BLACK_NOIR
                && supe != garlenix.boys_supes.entity.SupeType.THE_DEEP
                && supe != garlenix.boys_supes.entity.SupeType.TRANSLUCENT) return null;
        // Example: SOLDIER_BOY with CHEST gives textures/entity/armor/<id>_chestplate.png in
        // the_boys_supes. Only SOLDIER_BOY and BLACK_NOIR get a head piece. A null supe fails
        // every check above and returns null.
        String piece;
        if (slot == EquipmentSlot.HEAD) {
            if (supe != garlenix.boys_supes.entity.SupeType.SOLDIER_BOY
                    && supe != garlenix.boys_supes.entity.SupeType.BLACK_NOIR) return null;
            piece = "head";
        }
        else if (slot == EquipmentSlot.CHEST) piece = "chestplate";
        else if (slot == EquipmentSlot.LEGS) piece = "legs";
        else if (slot == EquipmentSlot.FEET) piece = "feet";
        else return null;
        return new ResourceLocation("the_boys_supes", "textures/entity/armor/" + supe.getId() + "_" + piece + ".png");
    }
}
