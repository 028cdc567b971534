// Stand-in for Brigadier's LiteralMessage (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier;

/** A message that is just a fixed piece of plain text. */
public class LiteralMessage implements Message {

    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
