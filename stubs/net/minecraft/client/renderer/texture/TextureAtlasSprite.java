// Stand-in for Minecraft 1.20.1's TextureAtlasSprite: a named sprite in an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    /** The sprite's name (e.g. compound_v:flight for a mob effect icon). */
    public final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }


    @Override
    public String toString() { return "TextureAtlasSprite{name='" + name + "'}"; }
}
