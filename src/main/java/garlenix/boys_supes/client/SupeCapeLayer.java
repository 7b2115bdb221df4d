package garlenix.boys_supes.client;

import garlenix.boys_supes.entity.SupeEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders a flowing cape off the back of supes whose type defines a cape texture
 * ({@code getCapeTexture()}), unless the supe is invisible.
 *
 * The cape uses the player model's cloak part. We rotate it to hang behind the body, apply a
 * sway based on the supe's horizontal-movement velocity and a subtle sine flutter so it
 * tracks with character motion.
 */
public class SupeCapeLayer extends RenderLayer<SupeEntity, PlayerModel<SupeEntity>> {

    public SupeCapeLayer(RenderLayerParent<SupeEntity, PlayerModel<SupeEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                        SupeEntity entity,
                        float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both early returns come before the push, so a skipped cape leaves the pose stack
        // balanced.
        ResourceLocation cape = entity.getSupeType().getCapeTexture();
        if (cape == null) return;
        if (entity.m_20145_()) return;
        pose.m_85836_();
        // Push the cape slightly back from the body, then tilt it by movement and flutter.
        pose.m_252880_(0f, 0f, 0.125f);
        net.minecraft.world.phys.Vec3 mv = entity.m_20184_();
        float horizontal = (float) Math.sqrt(mv.f_82479_ * mv.f_82479_ + mv.f_82481_ * mv.f_82481_);
        float sway = net.minecraft.util.Mth.m_14036_(horizontal * 140f, 0f, 55f);
        float lift = net.minecraft.util.Mth.m_14036_((float) (-mv.f_82480_ * 45.0), -6f, 45f);
        float flare = net.minecraft.util.Mth.m_14031_(ageInTicks * 0.25f) * 2.5f
                + net.minecraft.util.Mth.m_14031_(limbSwing * 0.6f) * limbSwingAmount * 8.0f;
        // Same formula as SupeArmorRenderLayer.renderCape; changing only one makes player and supe
        // capes move differently. Worked: walking at 0.1 horizontally with no vertical motion
        // leans about 6 + 14, plus flutter.
        float lean = 6.0f + sway + lift + flare;
        pose.m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(lean));
        pose.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(180));

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110446_(cape));
        // Draws the parent model's cloak part with the supe type's cape texture.
        this.m_117386_().m_103411_(pose, vc, light,
                net.minecraft.client.renderer.texture.OverlayTexture.f_118083_);
        pose.m_85849_();
    }
}
