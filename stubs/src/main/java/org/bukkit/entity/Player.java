// Stand-in for Bukkit's Player: the members the plugin calls; CraftPlayer implements them.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender {
    String getName();

    UUID getUniqueId();

    InetSocketAddress getAddress();

    String getDisplayName();

    void setDisplayName(String name);

    void setPlayerListName(String name);

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    void setGameMode(GameMode mode);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void setHealth(double health);

    void setFoodLevel(int value);

    /**
     * Returns a plain Inventory here, where Bukkit's Player returns a PlayerInventory.
     */
    Inventory getInventory();

    void openInventory(Inventory inventory);

    void closeInventory();

    void setScoreboard(Scoreboard scoreboard);

    void chat(String msg);
}
