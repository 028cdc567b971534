// Stand-in for Brigadier's ArgumentType (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads one typed value at the reader's cursor, leaving the cursor just after it. */
public interface ArgumentType<T> {

    T parse(StringReader reader) throws CommandSyntaxException;
}
