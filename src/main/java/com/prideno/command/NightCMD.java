/*
 * Sets night in the world where the calling player stands, for players holding prideno.night;
 * console senders get a not-a-player reply. Only that one world's clock changes.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class NightCMD implements Listener, CommandExecutor {
    Main pl;

    public NightCMD(Main pl) {
        this.pl = pl;
    }


    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");

        //Messages
        String timesetnight = pl.getConfig().getString("Messages.timesetnight");
        String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm"));

        //Command
        if (cmd.getName().equalsIgnoreCase("night")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("prideno.night")) {
                    World w = p.getLocation().getWorld();
                    // World.setTime sets the time within the current day to tick 13000 of the
                    // 24000-tick day.
                    w.setTime(13000);
                    p.sendMessage(Colors.chatColor(timesetnight.replace("%prefix%", Prefix)));
                } else {
                    p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                }
            }
        }
        // Returns true on every path, so Bukkit never shows the usage text.
        return true;
    }
}
