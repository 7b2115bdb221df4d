// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: holds the renderers and draws an entity through its renderer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class EntityRenderDispatcher {
    /** renderers, by entity type (filled by onResourceManagerReload) */
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = Collections.emptyMap();
    /** playerRenderers, by skin model name ("default", "slim") */
    public Map<String, EntityRenderer<? extends Player>> f_114363_ = Collections.emptyMap();
    /** Stand-in record: every entity drawn through this dispatcher, in order. */
    public final List<Entity> rendered = new ArrayList<>();

    private final Minecraft minecraft;
    private final Font font;
    private final EntityModelSet entityModels;
    private final ItemInHandRenderer itemInHandRenderer;
    private final ModelManager modelManager;

    public EntityRenderDispatcher(Minecraft minecraft, Font font, EntityModelSet entityModels,
                                  ItemInHandRenderer itemInHandRenderer, ModelManager modelManager) {
        this.minecraft = minecraft;
        this.font = font;
        this.entityModels = entityModels;
        this.itemInHandRenderer = itemInHandRenderer;
        this.modelManager = modelManager;
    }

    /**
     * onResourceManagerReload: builds the renderers from the registered providers (and the player
     * renderers), as the game does when resources load, and returns Forge's AddLayers event for
     * them, for the loader to post on the mod bus.
     */
    public EntityRenderersEvent.AddLayers onResourceManagerReload() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemInHandRenderer,
                modelManager, entityModels, font);
        this.f_114362_ = EntityRenderers.m_174049_(context);
        this.f_114363_ = EntityRenderers.m_174051_(context);
        return new EntityRenderersEvent.AddLayers(f_114362_, f_114363_, entityModels);
    }

    /** getRenderer: players by skin model, others by type (null when the type has none). */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer p) {
            EntityRenderer<? extends Player> r = f_114363_.get(p.m_108564_());
            return (EntityRenderer<? super T>) (r != null ? r : f_114363_.get("default"));
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }

    /** render: draws the entity through its renderer at x, y, z in the pose stack's space. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack pose, MultiBufferSource buffers, int light) {
        rendered.add(entity);
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        pose.m_85849_();
    }

}
