// Stand-in for Brigadier's CommandSyntaxException (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * A command line that could not be parsed or run. When it knows the input, the message ends with
 * the cursor position and the text just before it.
 */
public class CommandSyntaxException extends Exception {

    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    /** How many characters before the cursor the message quotes. */
    private static final int CONTEXT_LENGTH = 10;

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString());
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String text = message.getString();
        if (input == null || cursor < 0) {
            return text;
        }
        return text + " at position " + cursor + ": " + context();
    }

    public CommandExceptionType getType() {
        return type;
    }

    public Message getRawMessage() {
        return message;
    }

    /** The whole input the error was found in, or null when it was made without one. */
    public String getInput() {
        return input;
    }

    /** Where in the input the error was found, or -1 when it was made without input. */
    public int getCursor() {
        return cursor;
    }

    private String context() {
        int end = Math.min(cursor, input.length());
        int start = Math.max(0, end - CONTEXT_LENGTH);
        String prefix = start > 0 ? "..." : "";
        return prefix + input.substring(start, end) + "<--[HERE]";
    }
}
