/*
 * Bootstraps the mod. The constructor attaches each deferred register to the mod event bus,
 * registers gamerules and the common config, and queues network setup for common setup. On the
 * client, and only when Epic Fight is loaded, it also hooks that mod's armour handling. The nested
 * ClientEvents class is subscribed to the mod bus on the client only, where it wires renderers, an
 * item property, block render layers, HUD overlays, key mappings and a player armour layer.
 */
package garlenix.boys_supes;

import garlenix.boys_supes.client.SupeRenderer;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.registry.BlockEntityReg;
import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.EffectReg;
import garlenix.boys_supes.registry.EntityReg;
import garlenix.boys_supes.registry.GameruleReg;
import garlenix.boys_supes.registry.ItemReg;
import garlenix.boys_supes.world.SupeSpawnModifier;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * This id and MODID are the same literal, so changing one means changing the other.
 */
@Mod("the_boys_supes")
public class BoysSupesMod {

    /**
     * Namespace for every register, the event subscriber and the shield item-property location
     * below.
     */
    public static final String MODID = "the_boys_supes";

    /**
     * Codec register for biome modifiers. Entries must be added before it is attached to the mod
     * bus in the constructor.
     */
    public static final net.minecraftforge.registries.DeferredRegister<com.mojang.serialization.Codec<? extends net.minecraftforge.common.world.BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            net.minecraftforge.registries.DeferredRegister.create(net.minecraftforge.registries.ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MODID);

    public BoysSupesMod() {
        // The registers below must be attached to this bus during construction, before the bus
        // fires its registration events.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        BlockReg.BLOCKS.register(modBus);
        BlockEntityReg.BLOCK_ENTITIES.register(modBus);
        ItemReg.ITEMS.register(modBus);
        ItemReg.CREATIVE_TABS.register(modBus);
        EntityReg.ENTITIES.register(modBus);
        EffectReg.EFFECTS.register(modBus);
        // The codec entry is added before the register is attached on the next line, as the
        // field's comment requires. Codec.unit makes the modifier carry no data, so decoding
        // always builds a fresh SupeSpawnModifier.
        SupeSpawnModifier.CODEC = BIOME_MODIFIER_SERIALIZERS.register("supe_spawns",
                () -> com.mojang.serialization.Codec.unit(SupeSpawnModifier::new));
        BIOME_MODIFIER_SERIALIZERS.register(modBus);
        GameruleReg.register();

        // Values read from Config.SPEC hold config data only once this common config has loaded.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        modBus.addListener(this::commonSetup);
        // Epic Fight integration is optional; any failure to hook it is ignored.
        try {
            // The hook class is referenced only inside this branch, so it is reached only on the
            // client with Epic Fight present.
            if (net.minecraftforge.fml.loading.FMLEnvironment.dist == net.minecraftforge.api.distmarker.Dist.CLIENT
                    && net.minecraftforge.fml.ModList.get().isLoaded("epicfight")) {
                garlenix.boys_supes.client.epicfight.EpicFightArmorHook.register(modBus);
            }
        } catch (Throwable e) {}
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Network registration is queued with enqueueWork rather than run directly inside the
        // setup event.
        event.enqueueWork(ModNetwork::register);
    }

    /**
     * Because of Dist.CLIENT, these handlers are only subscribed on the client, so client-only
     * classes stay off the server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {

        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Every supe type uses the shared supe renderer.
            for (SupeType supe : SupeType.values()) {
                // The entity-type supplier is resolved here, after entity registration has run.
                event.registerEntityRenderer(supe.getEntityType().get(), SupeRenderer::new);
            }
            // Thrown knives reuse the vanilla renderer for flying items.
            event.registerEntityRenderer(EntityReg.THROWN_KNIFE.get(),
                    net.minecraft.client.renderer.entity.ThrownItemRenderer::new);
        }

        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(garlenix.boys_supes.client.CombatClientHandler::register);
            // Models can switch on "shield_damage", which is the shield's stage times 0.5. For
            // example, stage 2 gives 1.0 and stage 0 gives 0.0.
            event.enqueueWork(() -> net.minecraft.client.renderer.item.ItemProperties.register(
                    BlockReg.SOLDIER_BOY_SHIELD_ITEM.get(),
                    new net.minecraft.resources.ResourceLocation(MODID, "shield_damage"),
                    (stack, lvl, entity, seed) -> garlenix.boys_supes.item.SoldierBoyShieldItem.getStage(stack) * 0.5f));

            // The elevator pad renders translucent.
            event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(
                    BlockReg.ELEVATOR_PAD.get(), RenderType.m_110466_()));
            // The chair and mirror get a different render type from the elevator pad.
            event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(
                    BlockReg.PRESIDENT_CHAIR.get(), RenderType.m_110463_()));
            event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(
                    BlockReg.REFLECTIVE_MIRROR.get(), RenderType.m_110463_()));
        }

        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void registerOverlays(net.minecraftforge.client.event.RegisterGuiOverlaysEvent event) {
            // Three overlays sit above the hotbar and the rage overlay above all others.
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "power_hud",
                    garlenix.boys_supes.client.gui.PowerHudOverlay.INSTANCE);
            event.registerAboveAll("rage", garlenix.boys_supes.client.gui.RageOverlay.INSTANCE);
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "shapeshift_hud",
                    garlenix.boys_supes.client.gui.ShapeshiftHud.INSTANCE);
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "controls_hint",
                    garlenix.boys_supes.client.gui.ControlsHintOverlay.INSTANCE);
        }

        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void registerKeys(net.minecraftforge.client.event.RegisterKeyMappingsEvent event) {
            // Each key must be registered here or it never appears in the controls.
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.OPEN_WHEEL);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.RAGE);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.SHAPESHIFT);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.ABILITY_1);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.ABILITY_2);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.SUPER_THINK);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.CUSTOM_POWER);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.DASH);
            event.register(garlenix.boys_supes.client.gui.PowerKeybinds.MASK_TOGGLE);
        }

        /** Attach supe-armour render layers to the vanilla player renderers. */
        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            net.minecraft.client.model.geom.EntityModelSet models = event.getEntityModels();
            // Every player skin variant gets its own renderer, so the layer is added once per
            // skin.
            for (String skin : event.getSkins()) {
                net.minecraft.client.renderer.entity.LivingEntityRenderer<? extends net.minecraft.world.entity.player.Player, ? extends net.minecraft.client.model.EntityModel<? extends net.minecraft.world.entity.player.Player>> renderer =
                        event.getSkin(skin);
                // Renderers that are not a PlayerRenderer are skipped and get no armour layer.
                if (renderer instanceof net.minecraft.client.renderer.entity.player.PlayerRenderer pr) {
                    pr.m_115326_(new garlenix.boys_supes.client.SupeArmorRenderLayer(pr, models));
                }
            }
        }
    }
}
