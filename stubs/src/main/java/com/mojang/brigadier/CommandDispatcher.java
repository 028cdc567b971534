// Stand-in for Brigadier's CommandDispatcher (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the command tree and runs typed command lines against it.
 *
 * <p>A line is parsed word by word from the root. Each word is matched against the children the
 * source may use, fixed words first, then typed arguments; a child must be followed by one space
 * or the end of the line. If a matched child's remaining line cannot be parsed, the next matching
 * sibling is tried. Once the whole line is used, the command of the last node is run.
 */
public class CommandDispatcher<S> {

    private static final char ARGUMENT_SEPARATOR = ' ';

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    /** Builds the command and adds it under the root, merging with a command of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Parses the whole of {@code input} and runs the command it names, returning the command's
     * result. Anything that cannot be parsed, or stops at a node with no command, is thrown as a
     * CommandSyntaxException, as is any such exception thrown by the command itself.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Match<S> match = parse(root, reader, source, Collections.emptyMap());
        CommandContext<S> context = new CommandContext<>(source, input, match.arguments(), match.node().getCommand());
        return context.getCommand().run(context);
    }

    /**
     * Parses the rest of the line below {@code node}, which has just been matched and whose text
     * ends at the reader's cursor. Returns the node whose command should run, with the arguments
     * read on the way to it.
     */
    private Match<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            }
            return new Match<>(node, arguments);
        }
        boolean atRoot = node == root;
        if (!atRoot) {
            // Every matched child is followed by a space or the end, so this is the separator.
            reader.skip();
        }
        int start = reader.getCursor();

        CommandSyntaxException branchError = null;
        CommandSyntaxException argumentError = null;
        boolean hasLiteral = false;
        for (CommandNode<S> child : usableChildren(node, source)) {
            reader.setCursor(start);
            Map<String, Object> childArguments = arguments;
            if (child instanceof LiteralCommandNode) {
                hasLiteral = true;
                if (!matchLiteral(child.getName(), reader)) {
                    continue;
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argumentNode) {
                Object value;
                try {
                    value = argumentNode.getType().parse(reader);
                } catch (CommandSyntaxException e) {
                    if (argumentError == null) {
                        argumentError = e;
                    }
                    continue;
                }
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR) {
                    if (argumentError == null) {
                        argumentError = CommandSyntaxException.BUILT_IN_EXCEPTIONS
                                .dispatcherExpectedArgumentSeparator().createWithContext(reader);
                    }
                    continue;
                }
                childArguments = new LinkedHashMap<>(arguments);
                childArguments.put(child.getName(), value);
            } else {
                continue;
            }
            try {
                return parse(child, reader, source, childArguments);
            } catch (CommandSyntaxException e) {
                // Keep the first failure below a matched child; a later sibling may still succeed.
                if (branchError == null) {
                    branchError = e;
                }
            }
        }

        reader.setCursor(start);
        if (branchError != null) {
            throw branchError;
        }
        if (atRoot) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        }
        if (!hasLiteral && argumentError != null) {
            throw argumentError;
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
    }

    /** The children the source may use, fixed words before typed arguments. */
    private List<CommandNode<S>> usableChildren(CommandNode<S> node, S source) {
        List<CommandNode<S>> literals = new ArrayList<>();
        List<CommandNode<S>> others = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode) {
                literals.add(child);
            } else {
                others.add(child);
            }
        }
        literals.addAll(others);
        return literals;
    }

    /** Moves past {@code literal} if it is the whole next word. */
    private static boolean matchLiteral(String literal, StringReader reader) {
        String input = reader.getString();
        int start = reader.getCursor();
        int end = start + literal.length();
        if (!input.startsWith(literal, start)) {
            return false;
        }
        if (end < input.length() && input.charAt(end) != ARGUMENT_SEPARATOR) {
            return false;
        }
        reader.setCursor(end);
        return true;
    }

    /** A node reached by parsing, with the arguments read on the way. */
    private record Match<S>(CommandNode<S> node, Map<String, Object> arguments) {
    }
}
