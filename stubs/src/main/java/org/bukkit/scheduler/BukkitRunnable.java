package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the Bukkit API: a task that the server runs every period ticks until cancelled.
public abstract class BukkitRunnable implements Runnable {

    private long wait;
    private long period;
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        // A second call is accepted; Bukkit throws.
        Bukkit.server.schedule(this);
        return this;
    }

    // One server tick; false once the task is cancelled.
    public boolean tick() {
        if (wait > 0) {
            wait--;
        } else {
            run();
            wait = period - 1;
        }
        return !cancelled;
    }
}
