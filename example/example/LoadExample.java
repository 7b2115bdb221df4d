// Example host loader for the stand-in: does Forge's part at game start (mod construction, event bus
// subscribers, registries, config, setup events) and opens fresh stand-in worlds.
package example;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import garlenix.boys_supes.BoysSupesMod;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import garlenix.boys_supes.network.ModNetwork;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

/**
 * All state here is static and shared: load fills modBus, mod, SUBSCRIBERS, spawnPlacements and
 * BIOME_MODIFIERS once per JVM, while each openWorld call replaces server and rebuilds BIOMES.
 * Both openWorld and main call load first, so callers never need to call it themselves.
 */
public class LoadExample {
    public static final String MODID = BoysSupesMod.MODID;
    /**
     * A resource path with slashes rather than a package name, because scan matches class path
     * entry names; registerSubscribers turns each match back into a dotted class name.
     */
    private static final String MOD_PACKAGE = "garlenix/boys_supes/";

    /**
     * Set before any loading step runs, so if a step throws, every later call returns at once
     * instead of loading again.
     */
    private static boolean loaded = false;
    /** The mod's event bus. */
    public static IEventBus modBus;
    /** The mod instance. */
    public static BoysSupesMod mod;
    /** The @Mod.EventBusSubscriber classes registered, with their bus. */
    public static final Map<Class<?>, Mod.EventBusSubscriber.Bus> SUBSCRIBERS = new LinkedHashMap<>();
    /** What the mod registered in SpawnPlacementRegisterEvent. */
    public static SpawnPlacementRegisterEvent spawnPlacements;
    /** The biome modifiers decoded from data/<ns>/forge/biome_modifier/*.json, by id. */
    public static final Map<ResourceLocation, BiomeModifier> BIOME_MODIFIERS = new LinkedHashMap<>();

    /** Registries in the order their RegisterEvent fires. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.MOB_EFFECTS, Registries.f_279569_,
            ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS);

    /** Game start, done once per JVM. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        // Must be set before registerSubscribers, which keeps only subscribers whose value() lists
        // this dist.
        FMLEnvironment.dist = Dist.CLIENT;
        // The game registers its own blocks, items, effects and entity types before anything else.
        net.minecraft.server.Bootstrap.m_135870_();

        // Companion mods' stand-in registry entries (compound_v effects, items, ...).
        garlenix.compound_v.CompanionMods.register();

        // Construct the mod under its loading context.
        modBus = new EventBus();
        // The loading context and namespace are made active before the mod's constructor runs, so
        // any lookup it makes of the active context sees modBus and MODID.
        FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().setActiveNamespace(MODID);
        mod = new BoysSupesMod();
        // Runs after construction, so annotated subscribers are added after the handlers the
        // constructor itself registered.
        registerSubscribers();

        // Registries: each RegisterEvent fills the deferred registers of that registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            // One RegisterEvent per key, in REGISTRY_ORDER. The cast only changes the static type
            // so that getRegistry accepts the key.
            modBus.post(new RegisterEvent(key, RegistryManager.ACTIVE.getRegistry(cast(key))));
        }

        // Configs: COMMON and CLIENT load at start (with their defaults; there is no file).
        for (ModConfig config : ModLoadingContext.get().configs) {
            // SERVER configs are skipped here; openWorld accepts them for each new server.
            if (config.getType() != ModConfig.Type.SERVER) config.getSpec().acceptConfig();
        }

        // Posted after every RegisterEvent, so common setup handlers can reach the registered
        // objects.
        modBus.post(new FMLCommonSetupEvent());
        // Entity attributes: what the mod puts becomes the default attributes of its entity types.
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        // Handlers fill this map. Each entry then becomes the default attributes of its type, in
        // insertion order; an empty map changes nothing.
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        // The event is kept in a field so that its entries can be read after loading.
        spawnPlacements = new SpawnPlacementRegisterEvent();
        modBus.post(spawnPlacements);
        // Forge then puts each rule into SpawnPlacements (the mod's types have no earlier rule to AND/OR with).
        spawnPlacements.getEntries().forEach((type, e) -> net.minecraft.world.entity.SpawnPlacements.DATA_BY_TYPE.put(type,
                new net.minecraft.world.entity.SpawnPlacements.Data(e.heightmap(), e.placementType(), e.predicate())));

        // Client side.
        modBus.post(new FMLClientSetupEvent());
        // Must come before the reload on the next line, which builds renderers from the providers
        // registered here.
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // Building the renderers from the providers gives the AddLayers event for them.
        modBus.post(Minecraft.m_91087_().m_91290_().onResourceManagerReload());
        // Epic Fight (stood in) builds its patched renderers and posts its Modify event on the mod bus.
        modBus.post(yesman.epicfight.client.renderer.RenderEngine.getInstance().registerRenderer());
        // Registers into the same f_91066_ object whose f_92059_ array main and LoadingTest read
        // back.
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent());

        modBus.post(new FMLLoadCompleteEvent());
        // From here the active namespace is "minecraft", so later work under the loading context,
        // openWorld included, no longer runs as MODID.
        ModLoadingContext.get().setActiveNamespace("minecraft");

        // Must come last: decoding looks up codecs in BIOME_MODIFIER_SERIALIZERS, which is filled
        // only by the final RegisterEvent in REGISTRY_ORDER.
        loadBiomeModifiers();
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<? extends Registry<T>> cast(ResourceKey<?> key) {
        return (ResourceKey<? extends Registry<T>>) key;
    }

    /** Registers every @Mod.EventBusSubscriber class of the mod on its bus, as Forge's scan does. */
    private static void registerSubscribers() {
        // scan returns a sorted set, so subscribers are registered in alphabetical path order.
        // Example: "garlenix/boys_supes/a/B$C.class" becomes "garlenix.boys_supes.a.B$C".
        for (String name : scan(MOD_PACKAGE, ".class")) {
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            Class<?> cls;
            try {
                // With initialize set to false, static initializers run only later, for classes
                // that are actually registered. A class that cannot be found or linked is skipped.
                cls = Class.forName(className, false, LoadExample.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            // An empty modid is accepted as belonging to this mod; any other id must equal MODID.
            if (!sub.modid().isEmpty() && !sub.modid().equals(MODID)) continue;
            if (!List.of(sub.value()).contains(FMLEnvironment.dist)) continue;
            // sub.bus() chooses which bus receives the class's static handlers. The class is then
            // recorded in SUBSCRIBERS in registration order.
            sub.bus().bus().get().register(cls);
            SUBSCRIBERS.put(cls, sub.bus());
        }
    }

    /** Decodes each data/<ns>/forge/biome_modifier/*.json with the codec registered under its "type". */
    private static void loadBiomeModifiers() {
        // Every .json under data/ is scanned; the check below keeps only biome modifier files.
        for (String name : scan("data/", ".json")) {
            String[] parts = name.split("/");
            // data/<ns>/forge/biome_modifier/<path...>.json
            if (parts.length < 5 || !parts[2].equals("forge") || !parts[3].equals("biome_modifier")) continue;
            String path = name.substring(("data/" + parts[1] + "/forge/biome_modifier/").length(), name.length() - ".json".length());
            ResourceLocation id = new ResourceLocation(parts[1], path);
            JsonObject json;
            try (InputStream in = LoadExample.class.getClassLoader().getResourceAsStream(name)) {
                // A name that scan found but the class loader cannot open is skipped.
                if (in == null) continue;
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    // A file whose top level is not a JSON object throws here.
                    json = JsonParser.parseReader(r).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot read " + name, e);
            }
            // A file with no "type" member throws here, because json.get returns null.
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            Codec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(type);
            if (codec == null) throw new IllegalStateException("Unknown biome modifier type " + type + " in " + name);
            // result() is empty when decoding fails, and that is turned into an exception that
            // names the file.
            BiomeModifier modifier = codec.parse(JsonOps.INSTANCE, (JsonElement) json).result()
                    .orElseThrow(() -> new IllegalStateException("Cannot decode biome modifier " + name));
            BIOME_MODIFIERS.put(id, modifier);
        }
    }

    /** The current world's stand-in biomes (overworld ones carry BiomeTags.IS_OVERWORLD), modifiers applied. */
    public static final Map<ResourceLocation, Holder.Reference<Biome>> BIOMES = new LinkedHashMap<>();
    /**
     * Only these names are given the overworld tag in openBiomes.
     */
    private static final List<String> OVERWORLD_BIOMES = List.of("plains", "forest", "desert");
    private static final List<String> OTHER_BIOMES = List.of("nether_wastes", "the_end");

    /** The current stand-in server (the one openWorld made last). */
    public static MinecraftServer server;

    /**
     * Opens a fresh world: a server with an overworld level, one survival ServerPlayer at (0, 64, 0) in its
     * player list, and the client side (Minecraft's LocalPlayer with the same UUID, in a client level).
     */
    public static synchronized ServerLevel openWorld() {
        // Ensures loading has happened; after the first call this returns at once.
        load();
        // The previous server gets its stopped hook before it is replaced.
        if (server != null) ServerLifecycleHooks.handleServerStopped(server);
        server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.f_46428_);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // SERVER configs are accepted again for every new server, with their defaults.
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.getType() == ModConfig.Type.SERVER) config.getSpec().acceptConfig();
        }
        // Commands are registered on each server's dispatcher.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        // Runs after the about-to-start hook, and rebuilds BIOMES for this world.
        openBiomes();

        // The server player and the client player share this UUID.
        UUID uuid = UUID.randomUUID();
        ServerPlayer player = new ServerPlayer(server, level, uuid, PLAYER_NAME);
        player.m_6034_(0, 64, 0);
        player.setCreative(false); // survival
        // GameTest and main read this player back as index 0 of the player list.
        server.m_6846_().placeNewPlayer(player);

        Minecraft mc = Minecraft.m_91087_();
        // The client level and local player are new objects for every world, so nothing from an
        // earlier world's client side stays in these fields.
        mc.f_91080_ = null;
        mc.f_91073_ = new ClientLevel();
        LocalPlayer local = new LocalPlayer(mc.f_91073_, uuid, PLAYER_NAME);
        local.m_6034_(0, 64, 0);
        // Copies the server player's m_19879_ value to the local player, so the two sides agree on
        // that value as well as on the UUID.
        local.m_20234_(player.m_19879_());
        mc.f_91074_ = local;
        mc.f_91073_.m_7967_(local);

        // Posted last, so login handlers see both the server and the client side fully set up.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return level;
    }

    private static final String PLAYER_NAME = "Dev";

    /** Makes the stand-in biomes and runs the decoded biome modifiers on each. */
    private static void openBiomes() {
        // Cleared first, so BIOMES holds only this world's holders.
        BIOMES.clear();
        // The list follows the insertion order of BIOME_MODIFIERS, which is scan's sorted path
        // order.
        List<BiomeModifier> modifiers = List.copyOf(BIOME_MODIFIERS.values());
        for (String name : concat(OVERWORLD_BIOMES, OTHER_BIOMES)) {
            ResourceLocation id = new ResourceLocation(name);
            // Each biome starts from a new, empty spawn settings builder, so no spawns carry over
            // from an earlier world.
            Biome biome = new Biome(new MobSpawnSettings.Builder().m_48381_());
            Holder.Reference<Biome> holder = Holder.Reference.of(ResourceKey.m_135785_(Registries.f_256952_, id), biome);
            // The tag is added before the modifiers run, so a modifier that selects overworld
            // biomes by tag matches plains, forest and desert only.
            if (OVERWORLD_BIOMES.contains(name)) holder.tags.add(BiomeTags.f_215817_);
            biome.modifiableBiomeInfo().applyBiomeModifiers(holder, modifiers);
            BIOMES.put(id, holder);
        }
    }

    /**
     * Returns a new list, a's elements followed by b's: here five names, the overworld ones first.
     */
    private static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    /** Loads, opens a world and prints what the mod registered. */
    public static void main(String[] args) {
        // Redundant, because openWorld calls load as well; kept, it does nothing.
        load();
        ServerLevel level = openWorld();
        // names keeps only MODID ids, so each listing shows the mod's entries and none of the
        // game's.
        print("Blocks", names(ForgeRegistries.BLOCKS.getKeys()));
        print("Items", names(ForgeRegistries.ITEMS.getKeys()));
        print("Entity types", names(ForgeRegistries.ENTITY_TYPES.getKeys()));
        print("Effects", names(ForgeRegistries.MOB_EFFECTS.getKeys()));
        print("Block entity types", names(ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys()));
        print("Creative tabs", names(RegistryManager.ACTIVE.getRegistry(Registries.f_279569_).getKeys()));
        List<String> messages = new ArrayList<>();
        List<Class<?>> types = ModNetwork.CHANNEL.getMessageTypes();
        // Each line is the message id, a space, and the simple class name.
        for (Class<?> t : types) messages.add(ModNetwork.CHANNEL.getMessageId(t) + " " + t.getSimpleName());
        print("Network messages (" + ModNetwork.CHANNEL.getName() + ")", messages);
        List<String> keys = new ArrayList<>();
        for (KeyMapping k : Minecraft.m_91087_().f_91066_.f_92059_) keys.add(k.m_90860_());
        print("Key mappings", keys);
        List<String> overlays = new ArrayList<>();
        for (ResourceLocation id : GuiOverlayManager.ORDER) if (id.m_135827_().equals(MODID)) overlays.add(id.toString());
        print("GUI overlays", overlays);
        List<String> commands = new ArrayList<>();
        // Lists only the top-level nodes of the dispatcher, each prefixed with "/".
        server.m_129892_().m_82094_().getRoot().getChildren().forEach(n -> commands.add("/" + n.getName()));
        print("Commands", commands);
        List<String> subscribers = new ArrayList<>();
        SUBSCRIBERS.forEach((c, b) -> subscribers.add(c.getName() + " (" + b + ")"));
        print("Event bus subscribers", subscribers);
        List<String> biomes = new ArrayList<>();
        // Each line gives the size of the MONSTER spawn list of one biome, after the biome
        // modifiers have run.
        BIOMES.forEach((id, h) -> biomes.add(id + ": " + h.m_203334_().m_47518_().m_151798_(MobCategory.MONSTER).size() + " monster spawns"));
        print("Biomes", biomes);
        // Index 0 is the single player that openWorld placed.
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        System.out.println("World: " + level.m_46472_().m_135782_() + ", player " + player.m_20148_() + " at "
                + player.m_20185_() + ", " + player.m_20186_() + ", " + player.m_20189_());
    }

    /**
     * Keeps the iteration order of the set it is given.
     */
    private static List<String> names(Set<ResourceLocation> ids) {
        List<String> out = new ArrayList<>();
        for (ResourceLocation id : ids) if (id.m_135827_().equals(MODID)) out.add(id.toString());
        return out;
    }

    /**
     * Example: a title "Items" with two lines prints "Items (2):" followed by each line indented
     * by two spaces.
     */
    private static void print(String title, List<String> lines) {
        System.out.println(title + " (" + lines.size() + "):");
        for (String l : lines) System.out.println("  " + l);
    }

    /** Names of the class path entries under prefix ending in suffix (the mod's classes directory or jar, and any other entry holding the prefix). */
    static Set<String> scan(String prefix, String suffix) {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            // Added first, so the mod's own classes are scanned even when no other entry holds
            // prefix.
            roots.add(Paths.get(BoysSupesMod.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            Enumeration<URL> urls = LoadExample.class.getClassLoader().getResources(prefix);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path p = Paths.get(url.toURI());
                    // Climbs one level per path segment of prefix back to the class path root:
                    // "garlenix/boys_supes/" has 2 segments and "data/" has 1.
                    for (int i = 0; i < prefix.split("/").length; i++) p = p.getParent();
                    roots.add(p);
                } else if (url.getProtocol().equals("jar")) {
                    String s = url.getPath();
                    // Example: the path "file:/x/m.jar!/data/" is cut at "!/", leaving
                    // "file:/x/m.jar", the jar file itself.
                    roots.add(Paths.get(new URL(s.substring(0, s.indexOf("!/"))).toURI()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        // A TreeSet sorts the names and collapses a name reached through two roots into one.
        Set<String> out = new TreeSet<>();
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                Path base = root.resolve(prefix);
                // A directory root without the prefix folder adds nothing.
                if (!Files.isDirectory(base)) continue;
                try (Stream<Path> walk = Files.walk(base)) {
                    // Names are made relative to the root, with backslashes turned to slashes, so
                    // that they match jar entry names.
                    walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .filter(n -> n.endsWith(suffix)).forEach(out::add);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        // Jar entries are matched by prefix and suffix on their full names.
                        if (n.startsWith(prefix) && n.endsWith(suffix)) out.add(n);
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return out;
    }
}
