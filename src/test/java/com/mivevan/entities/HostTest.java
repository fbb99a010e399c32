package com.mivevan.entities;

import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each test gets a new world from the host runner; the mod is loaded once per JVM, as in the game. */
abstract class HostTest {

    static final Path CONFIG = Path.of("target/test-run/config/mivevan-entities-config.toml");

    static {
        Main.loadMod(Path.of("target/test-run"));
    }

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Main host;

    @BeforeEach
    void newWorld() throws IOException {
        config();
        host = new Main(new PrintStream(out, true));
    }

    /** Runs runner lines and returns what they printed. */
    String run(String... lines) {
        int from = out.size();
        for (String line : lines) host.run(line);
        return out.toString().substring(from);
    }

    /** Writes the config file, with both random spawns off unless a setting says otherwise, and loads it. */
    static void config(String... settings) throws IOException {
        Map<String, String> values = new LinkedHashMap<>(Map.of("paleWatcherSpawnChancePerTick", "0", "doorLurkerSpawnChancePerTick", "0"));
        for (String setting : settings) values.put(setting.split(" = ")[0], setting.split(" = ")[1]);
        StringBuilder toml = new StringBuilder();
        for (String section : List.of("pale_watcher", "door_lurker")) {
            toml.append('[').append(section).append("]\n");
            values.forEach((key, value) -> {
                if (key.startsWith(section.substring(0, 4))) toml.append(key).append(" = ").append(value).append('\n');
            });
        }
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, toml);
        Main.loadConfigs();
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return host.server.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
