// Stand-in for Brigadier's DynamicCommandExceptionType (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

import java.util.function.Function;

/** An error kind whose message is made from one value, such as the bad text that was read. */
public class DynamicCommandExceptionType implements CommandExceptionType {

    private final Function<Object, Message> function;

    public DynamicCommandExceptionType(Function<Object, Message> function) {
        this.function = function;
    }

    public CommandSyntaxException create(Object arg) {
        return new CommandSyntaxException(this, function.apply(arg));
    }

    /** Ties the error to the reader's input and its current cursor. */
    public CommandSyntaxException createWithContext(StringReader reader, Object arg) {
        return new CommandSyntaxException(this, function.apply(arg), reader.getString(), reader.getCursor());
    }
}
