// Stand-in host runner (not Minecraft's real Main): loads the mod as Forge does, keeps one flat
// world, and plays the game's part for the lines it reads from standard input (see README.md).
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class Main {

    private static Path gameDir;
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();

    public final MinecraftServer server;
    private ServerPlayer player;

    public static void main(String[] args) throws IOException {
        loadMod(Path.of("run"));
        Main host = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
        }
    }

    /** Steps 1 to 3 of the game's start, once per JVM: find and construct the mod, load its config, fill the registries. */
    public static synchronized void loadMod(Path dir) {
        if (gameDir != null) return;
        gameDir = dir;
        List<EventBus> modBuses = new ArrayList<>();
        List<Class<?>> modClasses = new ArrayList<>();
        for (Map.Entry<String, Class<?>> mod : findMods(modClasses).entrySet()) {
            EventBus modBus = new EventBus();
            modBuses.add(modBus);
            for (Class<?> subscriber : modClasses) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                // Only subscribers whose dist list includes CLIENT are registered, as in a client
                // run of Forge, which checks the annotation against the running dist; a subscriber
                // limited to DEDICATED_SERVER is skipped even though this host also plays the
                // server.
                if (annotation == null || !Arrays.asList(annotation.value()).contains(Dist.CLIENT)
                        || !(annotation.modid().isEmpty() || annotation.modid().equals(mod.getKey()))) continue;
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
            FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
            try {
                mod.getValue().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + mod.getKey(), e);
            }
            System.out.println("mod " + mod.getKey() + ": " + mod.getValue().getName());
        }
        loadConfigs();
        ModLoadingContext.get().configs.forEach(config -> System.out.println("config " + configFile(config)));
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "player"), Player.TYPE);
        // One RegisterEvent per mod bus covers every registry, unlike Forge, which posts a
        // separate RegisterEvent for each registry key.
        modBuses.forEach(bus -> bus.post(new RegisterEvent()));
        modBuses.forEach(bus -> bus.post(new EntityAttributeCreationEvent()));
        modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS)));
        modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS)));
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS)) {
            registry.getKeys().forEach(id -> System.out.println("registered " + registry.name + " " + id));
        }
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (ForgeRegistries.ENTITY_TYPES.getValue(id).attributes != null) System.out.println("attributes " + id);
        }
        LAYERS.keySet().forEach(layer -> System.out.println("model layer " + layer));
        RENDERERS.keySet().forEach(type -> System.out.println("renderer " + type));
        MinecraftForge.EVENT_BUS.subscribers.forEach(name -> System.out.println("forge bus listener " + name));
    }

    /** Step 2, again whenever called: every registered config, from the game's config folder. */
    public static void loadConfigs() {
        ModLoadingContext.get().configs.forEach(config -> config.spec().load(configFile(config)));
    }

    private static Path configFile(ModConfig config) {
        return gameDir.resolve("config").resolve(config.fileName());
    }

    /**
     * Each modId of META-INF/mods.toml with the class whose @Mod names it; an @Mod id not listed
     * there fails. Every class found beside a mods.toml is added to modClasses.
     */
    private static Map<String, Class<?>> findMods(List<Class<?>> modClasses) {
        Map<String, Class<?>> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                List<String> modIds = new ArrayList<>();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    List<Config> entries = new TomlParser().parse(reader).get("mods");
                    entries.forEach(entry -> modIds.add(entry.get("modId")));
                }
                List<Class<?>> classes = classesUnder(Path.of(url.toURI()).getParent().getParent());
                modClasses.addAll(classes);
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod == null) continue;
                    if (!modIds.contains(mod.value())) {
                        throw new IllegalStateException("@Mod(\"" + mod.value() + "\") on " + type.getName() + " is not in META-INF/mods.toml");
                    }
                    mods.put(mod.value(), type);
                }
                for (String modId : modIds) {
                    if (!mods.containsKey(modId)) throw new IllegalStateException("No @Mod class for modId " + modId);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read META-INF/mods.toml", e);
        }
        return mods;
    }

    /** The classes of a class-path folder, loaded without running their static code. */
    private static List<Class<?>> classesUnder(Path root) {
        try (Stream<Path> files = Files.walk(root)) {
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Step 4: a server with one flat level, whose commands the mods register. */
    public Main(PrintStream out) {
        server = new MinecraftServer(out);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        server.dispatcher.literals().forEach(name -> out.println("command /" + name));
    }

    /** Step 5: one line of the runner. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        ServerLevel level = server.level;
        switch (words[0]) {
            case "" -> { }
            case "player" -> {
                ServerPlayer joined = null;
                for (ServerPlayer each : server.m_6846_().m_11314_()) {
                    if (each.toString().equals(words[1])) joined = each;
                }
                if (joined == null) {
                    // A player not seen before gets op level 4 unless a sixth word sets another,
                    // unlike a real server, where the level comes from the ops list and a player
                    // who is not an op has 0.
                    joined = new ServerPlayer(level, words[1], 4);
                    level.m_7967_(joined);
                    server.m_6846_().m_11314_().add(joined);
                }
                if (words.length > 5) joined.opLevel = Integer.parseInt(words[5]);
                joined.m_6034_(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                player = joined;
            }
            case "look" -> {
                player().m_146922_(Float.parseFloat(words[1]));
                player().m_146926_(Float.parseFloat(words[2]));
            }
            case "setblock" -> {
                BlockPos pos = pos(words);
                switch (words[4]) {
                    case "stone" -> level.setBlock(pos, BlockState.STONE);
                    case "air" -> level.setBlock(pos, BlockState.AIR);
                    case "door", "iron_door" -> {
                        DoorBlock door = words[4].equals("door") ? DoorBlock.DOOR : DoorBlock.IRON_DOOR;
                        level.setBlock(pos, door(door, DoubleBlockHalf.LOWER));
                        level.setBlock(pos.m_7494_(), door(door, DoubleBlockHalf.UPPER));
                    }
                    default -> throw new IllegalArgumentException("setblock takes stone, air, door or iron_door, not " + words[4]);
                }
            }
            case "console" -> command(new CommandSourceStack(server, null, 4, "Server"), line.trim().substring("console".length()));
            case "dimension" -> {
                ServerLevel to = switch (words[1]) {
                    case "overworld" -> server.level;
                    case "nether" -> server.nether;
                    default -> throw new IllegalArgumentException("dimension takes overworld or nether, not " + words[1]);
                };
                player().m_284548_().entities().remove(player);
                player.setLevel(to);
                to.m_7967_(player);
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    // Only ServerTickEvent wraps each tick, unlike the game, which also posts a
                    // LevelTickEvent for each level and ticks players through its own path; here
                    // every entity, players included, is ticked the same way, and the ones removed
                    // during the tick are dropped from their level at its end.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
                    for (ServerLevel each : server.m_129785_()) {
                        for (Entity entity : List.copyOf(each.entities())) {
                            if (!entity.isRemoved()) entity.m_8119_();
                        }
                        each.entities().removeIf(Entity::isRemoved);
                    }
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
                }
            }
            case "use" -> use(pos(words));
            case "entities" -> server.m_129785_().forEach(each -> each.entities().forEach(entity -> server.show(String.format(Locale.ROOT,
                    "%s%s%s at (%.2f, %.2f, %.2f) yaw %.1f pitch %.1f health %.1f %s", entity.getType(),
                    entity instanceof Player ? " " + entity : "", each == server.nether ? " in the nether" : "", entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    entity.getYRot(), entity.getXRot(), ((LivingEntity) entity).getHealth(), entity.m_6084_() ? "alive" : "dead"))));
            case "reload" -> {
                List<Entity> saved = level.entities().stream().filter(entity -> !(entity instanceof Player)).toList();
                for (Entity entity : saved) {
                    level.entities().remove(entity);
                    var tag = entity.save();
                    Entity loaded = ForgeRegistries.ENTITY_TYPES.getValue((ResourceLocation) tag.get("id")).create(level);
                    loaded.load(tag);
                    level.m_7967_(loaded);
                }
                server.show("reloaded " + saved.size() + " entities");
            }
            case "render" -> RENDERERS.forEach(this::render);
            default -> {
                if (!words[0].startsWith("/")) throw new IllegalArgumentException("Unknown line: " + line);
                command(new CommandSourceStack(server, player(), player().opLevel, player().toString()), line.trim().substring(1));
            }
        }
    }

    private ServerPlayer player() {
        if (player == null) throw new IllegalStateException("No player yet: start with 'player NAME X Y Z'");
        return player;
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static BlockState door(DoorBlock door, DoubleBlockHalf half) {
        return new BlockState(door, Map.of(BlockStateProperties.f_61446_, false, BlockStateProperties.f_61401_, half));
    }

    private void command(CommandSourceStack source, String command) {
        try {
            server.dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /** A main-hand right-click: RightClickBlock is posted and, unless cancelled, a door (not an iron one) toggles on both halves. */
    private void use(BlockPos pos) {
        ServerLevel level = player().m_284548_();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player(), InteractionHand.MAIN_HAND, pos))) return;
        BlockState state = level.m_8055_(pos);
        if (!DoorBlock.m_52745_(level, pos)) return;
        boolean open = !state.m_61143_(BlockStateProperties.f_61446_);
        BlockPos lower = state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
        for (BlockPos half : List.of(lower, lower.m_7494_())) {
            // Both halves are set directly and the host prints the change, unlike the game's door,
            // which also plays its open or close sound and emits a game event.
            level.setBlock(half, level.m_8055_(half).with(BlockStateProperties.f_61446_, open));
        }
        server.show("door at " + lower.x() + " " + lower.y() + " " + lower.z() + (open ? " opened" : " closed"));
    }

    /** Renders one new entity of the type as the client does, and prints its texture and the model's size in blocks. */
    @SuppressWarnings("unchecked")
    private void render(EntityType<?> type, EntityRendererProvider<?> provider) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) provider.create(new EntityRendererProvider.Context(LAYERS));
        Entity entity = type.create(server.level);
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        RenderType renderType = renderer.render(entity, new PoseStack(), (x, y, z) -> {
            float[] point = {x, y, z};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], point[i]);
                max[i] = Math.max(max[i], point[i]);
            }
        });
        ResourceLocation texture = renderer.m_5478_(entity);
        server.show(String.format(Locale.ROOT, "%s: texture %s %s, render type %s, model %.2f blocks high, %.2f wide, %.2f deep",
                type, texture, texture(texture), renderType, max[1] - min[1], max[0] - min[0], max[2] - min[2]));
    }

    private static String texture(ResourceLocation texture) {
        try (InputStream in = Main.class.getResourceAsStream("/assets/" + texture.namespace() + "/" + texture.path())) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            return image == null ? "missing" : "found " + image.getWidth() + "x" + image.getHeight();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
