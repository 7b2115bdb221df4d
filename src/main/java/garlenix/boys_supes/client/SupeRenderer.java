package garlenix.boys_supes.client;

import garlenix.boys_supes.entity.SupeEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer with a jab/pump arm-swing overlay on top of the vanilla limb-swing cycle:
 * {@link SupeFighterModel} adds the arm cycle only while the supe is melee-fighting, so
 * idle and walking render with vanilla arms.
 */
public class SupeRenderer extends HumanoidMobRenderer<SupeEntity, PlayerModel<SupeEntity>> {

    public SupeRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new SupeFighterModel(context.m_174023_(ModelLayers.f_171162_), false),
                0.5f
        );
        // Layers render in the order added: cape, then held item, then armor.
        this.m_115326_(new SupeCapeLayer(this));
        this.m_115326_(new net.minecraft.client.renderer.entity.layers.ItemInHandLayer<>(this, context.m_234598_()));
        this.m_115326_(new net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer<>(this,
                new net.minecraft.client.model.HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new net.minecraft.client.model.HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(SupeEntity entity) {
        // The skin comes from the supe type, so every supe of a type looks the same.
        return entity.getSupeType().getTexture();
    }
}
