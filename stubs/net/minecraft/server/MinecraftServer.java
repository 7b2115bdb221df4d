// Stand-in for Minecraft 1.20.1's MinecraftServer: only what the_boys_supes calls. It holds the levels,
// the player list, the game rules, the recipe manager, the command dispatcher, the tick count and the
// tasks told to it.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PlayerList playerList;
    private Commands commands;
    private int tickCount;
    private final Queue<TickTask> pendingTasks = new ArrayDeque<>();

    public MinecraftServer() {
        this.playerList = new PlayerList(this);
    }

    /** Stand-in: a ServerLevel adds itself here when made. */
    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

    /**
     * Stand-in for one server tick of the given level: the tick count +1, the level's tick, then the
     * tasks told to the server, which the game runs once the tick is done.
     */
    public void tick(ServerLevel level) {
        tickCount++;
        level.m_8793_(() -> true);
        while (!pendingTasks.isEmpty()) pendingTasks.poll().run();
    }

    /** getTickCount */
    public int m_129921_() { return tickCount; }

    /** tell: queues the task to run after the current tick. */
    public void m_6937_(TickTask task) { pendingTasks.add(task); }




    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** getGameRules */
    public GameRules m_129900_() { return gameRules; }

    /** getRecipeManager */
    public RecipeManager m_129894_() { return recipeManager; }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() { return advancements; }

    /** getCommands: made on first use (dedicated selection). */
    public Commands m_129892_() {
        if (commands == null) commands = new Commands(Commands.CommandSelection.DEDICATED, (CommandBuildContext) null);
        return commands;
    }





    /** execute: runs the task at once (one thread). */
    public void execute(Runnable task) { task.run(); }
}
