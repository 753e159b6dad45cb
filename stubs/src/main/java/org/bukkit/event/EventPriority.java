// Stand-in for Bukkit's EventPriority: handlers are called in this order, lowest first.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Bukkit also has LOWEST, LOW, HIGHEST and MONITOR.
     */
    NORMAL, HIGH
}
