// Stand-in for Brigadier's CommandDispatcher: only what the_boys_supes calls.
// Holds literal trees and executes a typed command ("odessa laser") against them: each word must
// name a child the source may use (requires), and the last node reached must have a command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(() -> "Unknown command");
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(() -> "Incorrect argument for command");

    private final RootCommandNode<S> root;

    public CommandDispatcher() { this(new RootCommandNode<>()); }
    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    public RootCommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        CommandNode<S> node = root;
        List<CommandNode<S>> path = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            // Each word is matched only by exact child name, so only literal nodes can match;
            // Brigadier also parses argument nodes and follows redirects.
            CommandNode<S> child = node.getChild(words[i]);
            if (child == null || !child.canUse(source)) throw (i == 0 ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).create();
            path.add(child);
            node = child;
        }
        if (node.getCommand() == null) throw UNKNOWN_COMMAND.create();
        return node.getCommand().run(new CommandContext<>(source, input, node.getCommand(), path));
    }
}
