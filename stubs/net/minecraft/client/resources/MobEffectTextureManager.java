// Stand-in for Minecraft 1.20.1's MobEffectTextureManager: each effect's icon sprite is named after the effect's registry id.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectTextureManager {
    private static final ResourceLocation ATLAS = new ResourceLocation("minecraft", "textures/atlas/mob_effects.png");

    /** get: the effect's icon (missing sprite for an unregistered effect). */
    public TextureAtlasSprite m_118732_(MobEffect effect) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        return new TextureAtlasSprite(ATLAS, id != null ? id : new ResourceLocation("minecraft", "missingno"));
    }
}
