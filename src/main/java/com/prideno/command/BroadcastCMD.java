/*
 * Sends a line to every player on the server for holders of prideno.broadcast, with the
 * BroadcastPrefix value in front of the joined arguments; with no arguments it shows a usage line
 * instead.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastCMD implements CommandExecutor {
    private Main pl;

    public BroadcastCMD(Main plugin) {
        this.pl = plugin;
    }

    private void bcHelp(CommandSender s){
        s.sendMessage(Colors.chatColor(pl.getConfig().getString("Prefix") + "&7/Broadcast &c<message>"));
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");
        String noperm = pl.getConfig().getString("Messages.noperm");
        String BroadcastPrefix = pl.getConfig().getString("BroadcastPrefix");
        if (command.getName().equalsIgnoreCase("broadcast")){
            if (sender.hasPermission(("prideno.broadcast"))){
                if (args.length == 0){
                    this.bcHelp(sender);
                }else {
                    // Each argument is followed by one space, so /broadcast &aHello all gives
                    // "&aHello all " with a trailing space, and colour codes are translated after
                    // BroadcastPrefix is prepended, so codes in the prefix work too.
                    String message = "";
                    for (String arg : args) {
                        message += arg;
                        message += " ";
                    }
                    Bukkit.broadcastMessage(Colors.chatColor(BroadcastPrefix + message));
                }
            }else sender.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
        }
        return true;
    }
}
