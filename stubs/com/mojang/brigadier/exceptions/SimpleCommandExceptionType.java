// Stand-in for Brigadier's SimpleCommandExceptionType: only what the_boys_supes calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * This stub lacks Brigadier's createWithContext, so its exceptions carry no input position.
 */
public class SimpleCommandExceptionType implements CommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) { this.message = message; }

    public CommandSyntaxException create() { return new CommandSyntaxException(this, message); }
    @Override public String toString() { return message.getString(); }
}
