// Stand-in for Minecraft 1.20.1's TickTask: only what the_boys_supes calls. A task told to the server;
// the stand-in runs every told task right after the current tick, so the tick it was made in is not kept.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() { runnable.run(); }
}
