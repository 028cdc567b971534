// Stand-in for Forge's ForgeConfigSpec (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A config: values by dotted path, each with its default, range and comment. */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /** Values by their dotted path, e.g. "spartan_ii.deathChance". */
    public Map<String, ConfigValue<?>> getValues() {
        // Forge's getValues returns a nested config tree, not a flat map keyed by dotted path as
        // here.
        return values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private String comment = "";

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            // A comment set before push is discarded in this stub; Forge's builder keeps it as the
            // comment of the new section.
            comment = "";
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalArgumentException("Attempted to pop off more levels than are present");
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            String key = fullPath(name);
            if (values.containsKey(key)) throw new IllegalStateException("Duplicate config value " + key);
            values.put(key, value);
            comment = "";
            return value;
        }

        private String fullPath(String name) {
            List<String> parts = new ArrayList<>(path);
            parts.add(name);
            return String.join(".", parts);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(fullPath(name), defaultValue, min, max, comment));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(fullPath(name), defaultValue, min, max, comment));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(fullPath(name), defaultValue, comment));
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalArgumentException("Missing pop() calls: " + path);
            return new ForgeConfigSpec(values);
        }
    }

    /** A value: the default until set; a value outside its range reads as the default, as Forge corrects it on load. */
    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private T value;

        ConfigValue(String path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public String getPath() {
            return path;
        }

        public String getComment() {
            return comment;
        }

        public T getDefault() {
            return defaultValue;
        }

        public T get() {
            return value != null && valid(value) ? value : defaultValue;
        }

        /**
         * The value is only kept in memory here; Forge's set writes it into the loaded config's
         * data.
         */
        public void set(T value) {
            this.value = value;
        }

        boolean valid(T value) {
            return true;
        }
    }

    /** A value that must lie within its range. */
    public static class RangedValue<T extends Comparable<T>> extends ConfigValue<T> {
        private final T min;
        private final T max;

        RangedValue(String path, T defaultValue, T min, T max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean valid(T value) {
            return value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
        }
    }

    public static class DoubleValue extends RangedValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, min, max, comment);
        }
    }

    public static class IntValue extends RangedValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, min, max, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }
}
