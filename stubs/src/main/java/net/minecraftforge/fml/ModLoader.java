// Stand-in for Forge's mod loader (host API, not the real one): finds the mods on the classpath
// (where a META-INF/mods.toml is), constructs each @Mod class, registers the @EventBusSubscriber
// classes, then posts the loading events the way the game does. Loads once per JVM.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModLoader loaded;

    private final Map<String, FMLJavaModLoadingContext> contexts = new LinkedHashMap<>();
    private final Map<String, Object> mods = new LinkedHashMap<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final List<String> resources = new ArrayList<>();
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    private ModLoader() {}

    /** The loaded game, loading it on the first call. */
    public static synchronized ModLoader get() {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.load();
        }
        return loaded;
    }

    public Object getMod(String modId) { return mods.get(modId); }
    public IEventBus getModEventBus(String modId) { return contexts.get(modId).getModEventBus(); }
    public FMLJavaModLoadingContext getContext(String modId) { return contexts.get(modId); }
    public List<KeyMapping> getKeyMappings() { return keyMappings; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }

    @SuppressWarnings("unchecked")
    public <T extends net.minecraft.world.level.block.entity.BlockEntity> BlockEntityRenderer<T> getBlockEntityRenderer(BlockEntityType<T> type) {
        return (BlockEntityRenderer<T>) blockEntityRenderers.get(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void load() {
        List<Class<?>> classes = findModClasses();
        List<IEventBus> buses = new ArrayList<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value());
            contexts.put(mod.value(), context);
            ModList.get().setLoaded(mod.value(), true);
            mods.put(mod.value(), construct(c, context));
            buses.add(context.getModEventBus());
        }
        for (Class<?> c : classes) {
            // The Dist list in value() is never read here, so a subscriber is registered whatever
            // sides it names. Forge registers one only when the running side is among those
            // listed.
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            FMLJavaModLoadingContext context = contexts.get(sub.modid());
            if (sub.bus() == Mod.EventBusSubscriber.Bus.MOD) context.getModEventBus().register(c);
            else MinecraftForge.EVENT_BUS.register(c);
        }
        BuiltInRegistries.all().forEach((key, registry) -> {
            for (IEventBus bus : buses) bus.post(new RegisterEvent((net.minecraft.resources.ResourceKey) key, registry));
        });
        // Data files are read once, here during mod loading. In the game, recipes and damage types
        // come from data packs when a world loads and on each reload.
        loadData();
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        buses.forEach(bus -> bus.post(new EntityAttributeCreationEvent(attributes)));
        attributes.forEach(DefaultAttributes::put);
        for (IEventBus bus : buses) {
            // Each bus's enqueued work runs straight after that bus's post, before the next mod
            // sees the event. Forge runs enqueued setup work on the main thread only after the
            // event has gone to every mod.
            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            bus.post(common);
            common.runEnqueuedWork();
        }
        // Client setup, and the renderer and key mapping events after it, are posted on every run
        // here. Forge posts these only on the physical client.
        for (IEventBus bus : buses) {
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            bus.post(client);
            client.runEnqueuedWork();
        }
        Minecraft mc = Minecraft.m_91087_();
        buses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.getEntityModels())));
        Map<EntityType<?>, EntityRendererProvider<?>> entityProviders = new LinkedHashMap<>();
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockProviders = new LinkedHashMap<>();
        buses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers(entityProviders, blockProviders)));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_91290_(), mc.getEntityModels(), new ModelManager());
        entityProviders.forEach((type, provider) -> mc.m_91290_().register(type, provider.create(context)));
        mc.m_91290_().setPlayerRenderer(new PlayerRenderer(context, false));
        blockProviders.forEach((type, provider) -> blockEntityRenderers.put(type, provider.create(new BlockEntityRendererProvider.Context())));
        buses.forEach(bus -> bus.post(new RegisterKeyMappingsEvent(keyMappings)));
        // Commands are registered once at load into one dispatcher. Forge posts
        // RegisterCommandsEvent each time a server builds its command set, such as on start and on
        // reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    /**
     * The mods' data files the game reads at load: damage types into their registry, recipes through
     * the serializer their type names.
     */
    private void loadData() {
        for (String name : resources) {
            String[] path = name.split("/", 4);
            if (path.length < 4 || !path[0].equals("data") || !name.endsWith(".json")) continue;
            ResourceLocation id = new ResourceLocation(path[1], path[3].substring(0, path[3].length() - 5));
            if (path[2].equals("damage_type")) {
                JsonObject json = readJson(name);
                BuiltInRegistries.DAMAGE_TYPE.register(id, new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            } else if (path[2].equals("recipes")) {
                JsonObject json = readJson(name);
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + name);
                recipes.put(id, serializer.fromJson(id, json));
            }
        }
    }

    public Recipe<?> getRecipe(ResourceLocation id) {
        return recipes.get(id);
    }

    public List<String> getResources() {
        return resources;
    }

    public static JsonObject readJson(String resource) {
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalArgumentException("Missing resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read " + resource, e);
        }
    }

    private static Object construct(Class<?> c, FMLJavaModLoadingContext context) {
        try {
            try {
                return c.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                return c.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + c.getName(), e);
        }
    }

    /** Every class beside a META-INF/mods.toml, in a directory or a jar; their other files go to resources. */
    private List<Class<?>> findModClasses() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            for (URL toml : Collections.list(tomls)) {
                if (toml.getProtocol().equals("jar")) {
                    JarURLConnection jar = (JarURLConnection) toml.openConnection();
                    for (JarEntry e : Collections.list(jar.getJarFile().entries())) names.add(e.getName());
                } else {
                    Path root = new File(toml.toURI()).toPath().getParent().getParent();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(f -> names.add(root.relativize(f).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to scan for mods", e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class")) {
                resources.add(name);
                continue;
            }
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Failed to load " + name, e);
            }
        }
        return classes;
    }
}
