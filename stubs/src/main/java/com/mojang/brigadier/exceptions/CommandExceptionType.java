// Stand-in for Brigadier's CommandExceptionType (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier.exceptions;

/** Marker for the kinds of command error; a CommandSyntaxException names the kind it is. */
public interface CommandExceptionType {
}
