/*
 * Records the parkour spawn and final points in the plugin's parkour file. A player holding
 * prideno.parkour.command runs /parkour spawn while standing on a gold pressure plate, or /parkour
 * final on an iron one, and the exact position and world name are written under Parkour.Spawn or
 * Parkour.Final and saved at once. Each point can be set only once: if its section already exists,
 * the player is told so and nothing changes. A player lacking the permission gets no reply.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ParkourCMD implements Listener, CommandExecutor {
    private Main pl;

    public ParkourCMD(Main pl) {
        this.pl = pl;
    }

    /**
     * Both usage lines begin with the raw prefix text from the config.
     */
    private void parkourHelp(Player p) {
        p.sendMessage(Colors.chatColor(pl.getConfig().getString("Prefix") + "&7/Parkour &c<spawn>"));
        p.sendMessage(Colors.chatColor(pl.getConfig().getString("Prefix") + "&7/Parkour &c<final>"));
    }


    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");

        //Messages
        String notplate = pl.getConfig().getString("Messages.notplate");
        String alreadyparkour = pl.getConfig().getString("Messages.alreadyparkour");
        String parkourspawnsetted = pl.getConfig().getString("Messages.parkourspawnsetted");
        String parkourfinalsetted = pl.getConfig().getString("Messages.parkourfinalsetted");

        //Command
        if (command.getName().equalsIgnoreCase("parkour")) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                Player p = (Player) commandSender;
                if (p.hasPermission("prideno.parkour.command")) {
                    // Zero arguments, an unknown word, or two or more arguments all end in
                    // parkourHelp.
                    if (args.length == 0) {
                        parkourHelp(p);
                    } else if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("spawn")) {
                            // The location keeps the exact coordinates, but getBlockAt uses the
                            // block that contains them. At x 10.7, y 64.0, z -3.2 the checked
                            // block is 10, 64, -4, which is the block the player's feet are in,
                            // where a pressure plate sits.
                            Location l = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ());
                            if (p.getLocation().getWorld().getBlockAt(l).getType() == Material.GOLD_PLATE) {
                                String w = p.getLocation().getWorld().getName();
                                double x = p.getLocation().getX();
                                double y = p.getLocation().getY();
                                double z = p.getLocation().getZ();
                                // getConfigurationSection returns null when Parkour.Spawn is
                                // absent, so the point is written only the first time; no branch
                                // here overwrites it.
                                if (pl.getParkour().getConfigurationSection("Parkour.Spawn") == null) {
                                    pl.getParkour().set("Parkour.Spawn.World", w);
                                    pl.getParkour().set("Parkour.Spawn.X", x);
                                    pl.getParkour().set("Parkour.Spawn.Y", y);
                                    pl.getParkour().set("Parkour.Spawn.Z", z);
                                    // Saved right after the four values are set, so the point is
                                    // on disk before the confirmation is sent.
                                    pl.saveParkour();
                                    p.sendMessage(Colors.chatColor(parkourspawnsetted.replace("%prefix%", Prefix)));
                                } else {
                                    p.sendMessage(Colors.chatColor(alreadyparkour.replace("%prefix%", Prefix)));
                                }
                            } else {
                                p.sendMessage(Colors.chatColor(notplate.replace("%prefix%", Prefix)));
                            }
                        } else if (args[0].equalsIgnoreCase("final")) {
                            Location l = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ());

                            // Same steps as spawn, but this branch needs an iron plate and writes
                            // under Parkour.Final; the notplate and alreadyparkour messages are
                            // shared by both branches.
                            if (p.getLocation().getWorld().getBlockAt(l).getType() == Material.IRON_PLATE) {
                                String w = p.getLocation().getWorld().getName();
                                double x = p.getLocation().getX();
                                double y = p.getLocation().getY();
                                double z = p.getLocation().getZ();
                                if (pl.getParkour().getConfigurationSection("Parkour.Final") == null) {
                                    pl.getParkour().set("Parkour.Final.World", w);
                                    pl.getParkour().set("Parkour.Final.X", x);
                                    pl.getParkour().set("Parkour.Final.Y", y);
                                    pl.getParkour().set("Parkour.Final.Z", z);
                                    pl.saveParkour();
                                    p.sendMessage(Colors.chatColor(parkourfinalsetted.replace("%prefix%", Prefix)));
                                } else {
                                    p.sendMessage(Colors.chatColor(alreadyparkour.replace("%prefix%", Prefix)));
                                }
                            } else {
                                p.sendMessage(Colors.chatColor(notplate.replace("%prefix%", Prefix)));
                            }
                        } else {
                            parkourHelp(p);
                        }
                    } else {
                        parkourHelp(p);
                    }
                }
            }
        }


            // Returns true on every path, so Bukkit never shows the usage text.
            return true;

    }
}
