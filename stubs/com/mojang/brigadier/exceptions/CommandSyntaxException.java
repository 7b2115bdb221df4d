// Stand-in for Brigadier's CommandSyntaxException: only what the_boys_supes calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final CommandExceptionType type;
    private final Message message;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        // No stack trace, unlike Brigadier's default.
        super(message.getString(), null, false, false);
        this.type = type; this.message = message;
    }

    public CommandExceptionType getType() { return type; }
}
