/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Tasks run on the server's ticks; the server ticks only when told to. */
public class BukkitScheduler {

    private long currentTick;
    private int lastId;
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();

    public int runTask(JavaPlugin plugin, Runnable task) {
        return scheduleSyncRepeatingTask(plugin, task, 1, 0);
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    /** First after delay ticks (at least the next tick), then every period ticks; 0 runs once. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One server tick: runs each task that is due, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.due > currentTick) continue;
            if (task.period > 0) task.due = currentTick + task.period;
            else tasks.remove(id);
            try {
                task.runnable.run();
            } catch (Throwable throwable) {
                Bukkit.getServer().out.println("Error in a scheduled task:");
                throwable.printStackTrace(Bukkit.getServer().out);
            }
        }
    }

    private static class Task {
        final Runnable runnable;
        long due;
        final long period;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
