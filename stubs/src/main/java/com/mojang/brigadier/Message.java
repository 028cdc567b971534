// Stand-in for Brigadier's Message (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier;

/** Text carried by a command exception. */
public interface Message {

    String getString();
}
