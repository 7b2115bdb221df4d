// Stand-in for Minecraft 1.20.1's ModelLayers: only the player layers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** PLAYER */
    public static final ModelLayerLocation f_171162_ = register("player");
    /** PLAYER_INNER_ARMOR */
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "inner_armor");
    /** PLAYER_OUTER_ARMOR */
    public static final ModelLayerLocation f_171165_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "outer_armor");
    /** PLAYER_SLIM */
    public static final ModelLayerLocation f_171166_ = register("player_slim");

    /**
     * The game's register also records each location among its known layers; this one only builds
     * it.
     */
    private static ModelLayerLocation register(String path) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", path), "main");
    }
}
