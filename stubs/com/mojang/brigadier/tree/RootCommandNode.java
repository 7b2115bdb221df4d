// Stand-in for Brigadier's RootCommandNode: only what the_boys_supes calls.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, s -> true); }

    @Override public String getName() { return ""; }
    @Override public String toString() { return "<root>"; }
}
