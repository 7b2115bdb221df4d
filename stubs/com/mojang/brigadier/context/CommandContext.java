// Stand-in for Brigadier's CommandContext: only what the_boys_supes calls.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

/**
 * Unlike Brigadier's CommandContext, this stub holds no parsed arguments and has no getArgument.
 */
public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Command<S> command;
    private final List<CommandNode<S>> nodes;

    public CommandContext(S source, String input, Command<S> command, List<CommandNode<S>> nodes) {
        this.source = source; this.input = input; this.command = command; this.nodes = nodes;
    }

    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
}
