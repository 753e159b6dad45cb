/*
 * Reloads plugin configuration for any sender holding prideno.admin, console included, since no
 * player check is made. Both branches answer with the same reload message, and senders without the
 * permission get the noperm message.
 */
package com.prideno.command;

import com.prideno.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

/**
 * Handles "/prideno": with no arguments only the main config is reloaded; any argument reloads
 * the plugin's other config files.
 */
public class ReloadCommand implements Listener, CommandExecutor {
    Main pl;

    public ReloadCommand(Main pl){
        this.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // The prefix is coloured before it is put into messages that are already coloured. All
        // three values are read from the config as it stands before the reload below.
        String Prefix = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Prefix"));

        //Messages
        String reload = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.reload"));
        String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm"));

        //Command
        if (cmd.getName().equalsIgnoreCase("prideno")) {
            if (sender.hasPermission("prideno.admin")) {
                if(args.length == 0) {
                    // A changed Messages.reload text only shows from the next use, because it was
                    // read above before this reload.
                    pl.reloadConfig();
                    sender.sendMessage(reload.replace("%prefix%", Prefix));
                } else {
                    //Command args
                    pl.reloadConfigFiles();
                    sender.sendMessage(reload.replace("%prefix%", Prefix));
                }
            }else {
                sender.sendMessage(noperm.replace("%prefix%", Prefix));
            }

        }
        return true;
    }
}
