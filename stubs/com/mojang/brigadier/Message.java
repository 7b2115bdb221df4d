// Stand-in for Brigadier's Message: only what the_boys_supes calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
