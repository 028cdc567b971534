// Stand-in for Brigadier's RootCommandNode (host API, not the real one), written from the mod's calls.
package com.mojang.brigadier.tree;

/** The nameless top of the tree; its children are the command names. Anyone may use it. */
public class RootCommandNode<S> extends CommandNode<S> {

    public RootCommandNode() {
        super(null, source -> true);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String toString() {
        return "<root>";
    }
}
