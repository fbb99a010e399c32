// Stand-in for Forge's ForgeConfigSpec (not the real class): numeric values in sections, loaded from a TOML file with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {

    private final List<DoubleValue> values;

    private ForgeConfigSpec(List<DoubleValue> values) {
        this.values = values;
    }

    /**
     * Reads the file, as Forge does: a value that is missing, not a number or out of its range goes
     * back to its default, and the file is written again with what was reset (all defaults, with
     * their comments, when the file was missing).
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            config.load();
            boolean corrected = false;
            for (DoubleValue value : values) {
                Object raw = config.get(value.path);
                if (raw instanceof Number number && number.doubleValue() >= value.min && number.doubleValue() <= value.max) {
                    value.value = number.doubleValue();
                } else {
                    value.value = value.defaultValue;
                    config.set(value.path, value.defaultValue);
                    corrected = true;
                }
                config.setComment(value.path, value.comment);
            }
            if (corrected) {
                config.save();
            }
        }
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) {
            // The name is kept as one path element, dots included; Forge's push splits a dotted
            // name into several sections.
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping with no open section throws IndexOutOfBoundsException here; Forge's pop
            // throws IllegalArgumentException when more sections are popped than were pushed.
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            DoubleValue value = new DoubleValue(valuePath, defaultValue, min, max, comment);
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class DoubleValue {

        private final List<String> path;
        private final double defaultValue, min, max;
        private final String comment;
        private Double value;

        private DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = comment;
        }

        public Double get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }
    }
}
