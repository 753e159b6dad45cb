/*
 * Teleports a player holding prideno.spawn to the spawn point kept in the plugin's locations file
 * under Locations.Spawn. The point is rebuilt on each call from the saved world name, X, Y, Z,
 * pitch and yaw. Every reply comes from a template in the main config, with %prefix% replaced by
 * the configured Prefix. The plugin instance is stored once by the constructor and then read by
 * every command.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SpawnCommand implements Listener, CommandExecutor {

    Main pl;

    public SpawnCommand(Main pl) {
        this.pl = pl;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The prefix and message templates are read from the config on every call rather than
        // cached in fields.
        String Prefix = pl.getConfig().getString("Prefix");
        String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm"));
        String spawntp = pl.getConfig().getString("Messages.spawntp");
        String spawnnotconfigured = pl.getConfig().getString("Messages.spawnnotconfigured");


        // Only the command named spawn, in any letter case, is handled; any other name falls
        // straight through to return true.
        if(cmd.getName().equalsIgnoreCase("spawn")) {

            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {

                Player p = (Player) sender;

                if (p.hasPermission("prideno.spawn")) {

                    // The spawn must be saved and its world loaded.
                    if(pl.getLocations().getConfigurationSection("Locations.Spawn") != null && Bukkit.getWorld(pl.getLocations().getString("Locations.Spawn.World")) != null){

                        String w = pl.getLocations().getString("Locations.Spawn.World");

                        // getDouble yields 0.0 for a missing key, so an incomplete saved spawn
                        // still builds a Location with zeros in place of the absent values.
                        double x = pl.getLocations().getDouble("Locations.Spawn.X");
                        double y = pl.getLocations().getDouble("Locations.Spawn.Y");
                        double z = pl.getLocations().getDouble("Locations.Spawn.Z");
                        double pitch = pl.getLocations().getDouble("Locations.Spawn.Pitch");
                        double yaw = pl.getLocations().getDouble("Locations.Spawn.Yaw");

                        // The world is looked up by name again; the check above has already made
                        // sure it resolves to a loaded world.
                        Location l = new Location(Bukkit.getWorld(w), x, y, z);
                        // Location keeps pitch and yaw as floats, so the stored doubles are
                        // narrowed; a saved yaw of 90.0 becomes 90.0f.
                        l.setPitch((float)pitch);
                        l.setYaw((float)yaw);

                        p.teleport(l);
                        p.sendMessage(Colors.chatColor(spawntp.replace("%prefix%", Prefix)));

                    }else{
                        p.sendMessage(Colors.chatColor(spawnnotconfigured.replace("%prefix%", Prefix)));
                    }


                } else {
                    sender.sendMessage(Colors.chatColor(noperm.replace("%prefix%",Prefix)));
                }
            }

        }



        // Returning true in every branch means Bukkit never prints the command's registered usage
        // text.
        return true;
    }
}
