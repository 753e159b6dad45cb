// Stand-in for CraftBukkit's CraftPlayer: a connected player, whose messages, titles and state the server prints.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
    private final Server server;
    private final String name;
    private final InetSocketAddress address;
    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private String displayName;
    private String listName;
    private double health = 20;
    private int food = 20;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory;
    private Scoreboard scoreboard;

    public CraftPlayer(Server server, String name, InetSocketAddress address, Location location) {
        this.server = server;
        this.name = name;
        this.address = address;
        this.location = location;
        this.displayName = name;
        this.listName = name;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /** Prints what the player is shown: "[name] text", or "[name kind] text" for a title or the like. */
    public void show(String kind, String text) {
        server.out.println("[" + name + (kind == null ? "" : " " + kind) + "] " + text);
    }

    @Override
    public void sendMessage(String message) {
        show(null, message);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The offline-mode UUID, made from the name. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /** A copy of the player's location. */
    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setPlayerListName(String name) {
        listName = name;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying = flying && flight;
    }

    /** Flying needs allow-flight, as on a server. */
    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return food;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory the player has open: a menu, else the player's own. */
    public Inventory getOpenInventory() {
        return openInventory == null ? inventory : openInventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** Says the text as the player: a line starting with / runs as a command. */
    @Override
    public void chat(String msg) {
        server.chat(this, msg);
    }

    /** Prints the player's state, a line each. */
    public void look() {
        show("look", "location: " + location + ", time " + location.getWorld().getTime());
        show("look", "game mode: " + gameMode + ", allow flight " + allowFlight + ", flying " + flying);
        show("look", "display name: " + displayName + ", list name " + listName);
        show("look", "health: " + health + ", food " + food);
        show("look", "inventory: " + inventory);
        show("look", "open inventory: " + (openInventory == null ? "none" : openInventory));
        show("look", "sidebar: " + (scoreboard == null || scoreboard.getObjective(DisplaySlot.SIDEBAR) == null ? "none" : scoreboard.getObjective(DisplaySlot.SIDEBAR)));
    }
}
