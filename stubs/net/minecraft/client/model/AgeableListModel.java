// Stand-in for Minecraft 1.20.1's AgeableListModel: renders its head and body parts.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Draws parts unscaled even for young models, unlike the game, which shrinks and shifts young
 * models' parts.
 */
public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    /** headParts */
    protected abstract Iterable<ModelPart> m_5607_();

    /** bodyParts */
    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        renderCount++;
        for (ModelPart p : m_5607_()) p.m_104306_(pose, consumer, light, overlay, r, g, b, a);
        for (ModelPart p : m_5608_()) p.m_104306_(pose, consumer, light, overlay, r, g, b, a);
    }
}
