// Stand-in for Bukkit's scheduler: repeating tasks run on the ticks the console asks for.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long currentTick;

    private static class Task {
        final JavaPlugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    /** Runs the task after delay ticks (the next tick at the soonest), then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(plugin, task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.values().removeIf(task -> task.plugin == plugin);
    }

    /** One server tick: runs every task that is due. */
    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) == task && task.next <= currentTick) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().error("Task #" + entry.getKey() + " for " + task.plugin.getDescription().getName() + " generated an exception", e);
                }
            }
        }
    }
}
