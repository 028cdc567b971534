// Stand-in for Brigadier's CommandContext (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a command sees when it runs: the source, the input line and the parsed arguments by name. */
public class CommandContext<S> {

    private final S source;
    private final String input;
    private final Map<String, Object> arguments;
    private final Command<S> command;

    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
        this.source = source;
        this.input = input;
        this.arguments = Collections.unmodifiableMap(new LinkedHashMap<>(arguments));
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The value parsed for the argument node {@code name}; a primitive class matches its wrapper. */
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object value = arguments.get(name);
        if (value != null && !wrap(clazz).isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' holds a "
                    + value.getClass().getName() + ", not a " + clazz.getName());
        }
        return (V) value;
    }

    private static Class<?> wrap(Class<?> clazz) {
        if (!clazz.isPrimitive()) {
            return clazz;
        }
        if (clazz == int.class) {
            return Integer.class;
        }
        if (clazz == long.class) {
            return Long.class;
        }
        if (clazz == double.class) {
            return Double.class;
        }
        if (clazz == float.class) {
            return Float.class;
        }
        if (clazz == boolean.class) {
            return Boolean.class;
        }
        if (clazz == char.class) {
            return Character.class;
        }
        if (clazz == byte.class) {
            return Byte.class;
        }
        if (clazz == short.class) {
            return Short.class;
        }
        return Void.class;
    }
}
