// Stand-in for Minecraft's Component (host API, not the real one), written from the mod's calls.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public interface Component extends com.mojang.brigadier.Message {
    /** Plain text: a literal's text, or a translatable's key with its arguments (no language file here). */
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** Writes components as the game's chat JSON. */
    final class Serializer {
        private Serializer() {}

        public static String m_130703_(Component component) {
            return toJson(component).toString();
        }

        private static JsonObject toJson(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject json = new JsonObject();
            if (c.getKey() == null) {
                json.addProperty("text", c.getText());
            } else {
                json.addProperty("translate", c.getKey());
                if (c.getArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : c.getArgs()) {
                        if (arg instanceof Component inner) with.add(toJson(inner));
                        else with.add(String.valueOf(arg));
                    }
                    json.add("with", with);
                }
            }
            if (c.getStyle() != null) json.addProperty("color", c.getStyle().name().toLowerCase());
            return json;
        }
    }
}
