/*
 * Saves the calling player's current position, including world name and head angles, as the spawn
 * point in the plugin's locations file, for players holding prideno.setspawn. Unlike the parkour
 * points, this entry is overwritten on every use. The reply fills %coords% with the stored values.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SetSpawnCommand implements Listener, CommandExecutor {
    Main pl;

    public SetSpawnCommand(Main pl){
        this.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");

        //Messages
        String noperm = ChatColor.translateAlternateColorCodes('&',pl.getConfig().getString("Messages.noperm"));
        String spawnseted = pl.getConfig().getString("Messages.spawnseted");

        //Command
        if (cmd.getName().equalsIgnoreCase("setspawn")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("prideno.setspawn")) {
                    String w = p.getWorld().getName();
                    double x = p.getLocation().getX();
                    double y = p.getLocation().getY();
                    double z= p.getLocation().getZ();
                    // Pitch and yaw are floats widened to double, so the file holds them as
                    // doubles.
                    double pitch= p.getLocation().getPitch();
                    double yaw= p.getLocation().getYaw();


                    // All six keys are set in memory and then written to disk by the single save
                    // that follows.
                    pl.getLocations().set("Locations.Spawn.World", w);
                    pl.getLocations().set("Locations.Spawn.X", x);
                    pl.getLocations().set("Locations.Spawn.Y", y);
                    pl.getLocations().set("Locations.Spawn.Z", z);
                    pl.getLocations().set("Locations.Spawn.Pitch", pitch);
                    pl.getLocations().set("Locations.Spawn.Yaw", yaw);
                    pl.saveLocations();

                    // The values are joined with single spaces in the order world, x, y, z, pitch,
                    // yaw, for example "world 10.5 64.0 -3.2 12.5 90.0".
                    p.sendMessage(Colors.chatColor(spawnseted.replace("%prefix%", Prefix)
                    .replace("%coords%",w + " " + x + " " + y + " " + z + " " + pitch + " " + yaw)));
                } else {
                    // sender is the same player here. The noperm text was already coloured when
                    // read and is coloured again after the prefix is filled in.
                    sender.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                }
            }
        }
        // Returns true on every path, so Bukkit never shows the usage text.
        return true;
    }
}
