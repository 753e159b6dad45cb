/*
 * Handles /day: a player with prideno.day gets the time of their current world set to 1000 ticks
 * and the timesetday message. Non-player senders get a fixed refusal, and players without the
 * permission get the noperm message.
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

public class SunCMD implements Listener, CommandExecutor {

    Main pl;

    public SunCMD(Main pl) {
        this.pl = pl;
    }


        @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

            String Prefix = pl.getConfig().getString("Prefix");
            String timesetday = pl.getConfig().getString("Messages.timesetday");
            String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm"));

            if(cmd.getName().equalsIgnoreCase("day")) {

                if (!(sender instanceof Player)) {
                    sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
                } else {
                    Player p = (Player) sender;

                    if (p.hasPermission("prideno.day")) {
                        // The world is taken from the player's location, so only the world they
                        // stand in changes.
                        World w = p.getLocation().getWorld();
                        // setTime takes ticks of the 24000-tick Minecraft day, and 1000 is early
                        // morning.
                        w.setTime(1000);
                        p.sendMessage(Colors.chatColor(timesetday.replace("%prefix%", Prefix)));

                    } else {
                        p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                    }
                }
            }

            // True is returned on every path, so Bukkit never shows the usage text.
            return true;
        }

}
