// Stand-in for Bukkit's static entry point: hands on to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        // This replaces any earlier server, whereas real Bukkit throws if a server is already set.
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }

    public static ScoreboardManager getScoreboardManager() {
        // This gives a new manager on each call, unlike Bukkit, which returns the server's own.
        return new ScoreboardManager();
    }

    /** A chest inventory: its size must be a multiple of 9. */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        }
        return new Inventory(size, title);
    }
}
