// Stand-in for Forge 47's ForgeRegistries: the registries the mod uses, and the Forge registry keys.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.world.BiomeModifier;

/**
 * These registries are created here during class initialization, whereas Forge's fields look up
 * registries that its own registry setup has already made.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS =
            RegistryManager.ACTIVE.create(Keys.BLOCKS, new ResourceLocation("air"), null);
    public static final IForgeRegistry<Item> ITEMS =
            RegistryManager.ACTIVE.create(Keys.ITEMS, new ResourceLocation("air"), () -> Items.f_41852_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.ACTIVE.create(Keys.MOB_EFFECTS, null, null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES =
            RegistryManager.ACTIVE.create(Keys.ENTITY_TYPES, new ResourceLocation("pig"), null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            RegistryManager.ACTIVE.create(Keys.BLOCK_ENTITY_TYPES, null, null);
    public static final IForgeRegistry<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            RegistryManager.ACTIVE.create(Keys.BIOME_MODIFIER_SERIALIZERS, null, null);

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("block_entity_type");
        public static final ResourceKey<Registry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = key("forge:biome_modifier_serializers");
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS = key("forge:biome_modifier");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(new ResourceLocation(name));
        }
    }
}
