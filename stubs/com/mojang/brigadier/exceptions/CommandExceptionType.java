// Stand-in for Brigadier's CommandExceptionType: only what the_boys_supes calls.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
