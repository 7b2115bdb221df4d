// Stand-in for Minecraft 1.20.1's TickTask: only what the_boys_supes calls. A task told to the server,
// with the tick it was made in.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    @Override
    public void run() { runnable.run(); }
}
