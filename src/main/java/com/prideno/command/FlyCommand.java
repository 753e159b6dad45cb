/*
 * Handles /fly by switching both whether the sender may fly and whether they are flying, then
 * sends the flyd or flye message from config with %prefix% filled in and colours translated.
 * Console senders get a not-a-player notice.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Toggles flight for players with the prideno.fly permission. Players without it get no reply.
 */
public class FlyCommand implements Listener, CommandExecutor {
    Main pl;
    public FlyCommand(Main pl) {
        this.pl = pl;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");
        String flyd = Colors.chatColor(pl.getConfig().getString("Messages.flyd").replace("%prefix%", Prefix));
        String flye = Colors.chatColor(pl.getConfig().getString("Messages.flye").replace("%prefix%",Prefix));
        if (cmd.getName().equalsIgnoreCase("fly")){
            if (!(sender instanceof Player)){
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            }else {
                Player p = (Player) sender;
                if (p.hasPermission("prideno.fly")) {
                    // The switch follows getAllowFlight, not whether the player is in the air, so
                    // a player allowed to fly but standing on the ground loses flight.
                    if (p.getAllowFlight()){
                        p.setAllowFlight(false);
                        p.setFlying(false);
                        p.sendMessage(flyd);
                    }else {
                        // Flight is allowed before flying is switched on, since Bukkit refuses to
                        // set a player flying while flight is not allowed.
                        p.setAllowFlight(true);
                        p.setFlying(true);
                        p.sendMessage(flye);
                    }
                }
            }
        }
        return true;
    }
}
