// Stand-in for Minecraft's MutableComponent (host API, not the real one), written from the mod's calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Each call replaces the previous formatting here, unlike Minecraft, which merges them so
        // that a colour and bold both stay.
        this.style = formatting;
        return this;
    }

    public String getText() { return text; }
    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    public ChatFormatting getStyle() { return style; }

    @Override
    public String getString() {
        if (key == null) return text;
        if (args.length == 0) return key;
        List<String> parts = new ArrayList<>();
        for (Object arg : args) parts.add(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        return key + "(" + String.join(", ", parts) + ")";
    }

    @Override
    public String toString() {
        return getString();
    }
}
