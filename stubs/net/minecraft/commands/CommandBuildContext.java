// Stand-in for Minecraft 1.20.1's CommandBuildContext: only what the_boys_supes calls (argument types are not stood in).
package net.minecraft.commands;

public interface CommandBuildContext {
}
