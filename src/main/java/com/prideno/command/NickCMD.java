/*
 * Lets a player holding prideno.nick set their chat display name and tab-list name to the first
 * argument with colour codes applied, and records the player's UUID in a shared static list. With
 * no arguments a usage line is shown, and arguments after the first are ignored.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class NickCMD implements Listener, CommandExecutor { private Main pl;

    public NickCMD(Main pl) {
        this.pl = pl;
    }
    /**
     * Static and shared by all instances. Each successful nick appends the UUID again, so a player
     * who nicks twice appears twice, and nothing here removes entries.
     */
    public static List<UUID> nickedPlayers = new ArrayList<>();
    private void nickHelp(Player p) {
        p.sendMessage(Colors.chatColor(pl.getConfig().getString("Prefix") + "&7/nick &c<nick>"));
    }


    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");

        //Messages
        String nickchanged = pl.getConfig().getString("Messages.nickchanged");
        // noperm is coloured here and again when it is sent, after %prefix% is filled in.
        String noperm = Colors.chatColor(pl.getConfig().getString("Messages.noperm"));

        //Command
        if (command.getName().equalsIgnoreCase("nick")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                Player p = (Player) sender;
            if (p.hasPermission("prideno.nick")) {
                    if (args.length == 0) {
                        nickHelp(p);
                    } else {
                        nickedPlayers.add(p.getUniqueId());
                        p.setDisplayName(Colors.chatColor(args[0]));
                        p.setPlayerListName(Colors.chatColor(args[0]));
                        // %nick% gets the raw argument and the whole message is coloured
                        // afterwards, so colour codes typed in the nick also apply in this reply.
                        p.sendMessage(Colors.chatColor(nickchanged.replace("%prefix%", Prefix)
                                .replace("%nick%", args[0])));
                    }
                } else {
                    p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                }
            }
        }
        return true;
    }
}
