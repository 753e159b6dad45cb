/*
 * Handles /accountguard for holders of prideno.accountguard: it records an online player's
 * connection address, erases that record, or reloads the record file. Entries sit under
 * Ips.<player name>.ip in the plugin's accountguard ips file, and each change is saved straight
 * away. Branches are chosen by argument count, then by the first argument, ignoring case.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;
import com.prideno.utility.GetConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AccountGuardCMD implements Listener, CommandExecutor {
    private Main pl;

    public AccountGuardCMD(Main plugin) {
        this.pl = plugin;
    }

    /**
     * These fields are filled in order as the object is created, before the constructor body runs,
     * so prefix exists before the messages use it, and later config edits do not reach these
     * messages.
     */
    private String prefix = GetConfig.getPrefix();
    private String noperm = GetConfig.getString("Messages.noperm").replace("%prefix%", prefix);
    private String offlineplayer = GetConfig.getString("Messages.offlineplayer").replace("%prefix%", prefix);
    private String playeralreadyprotected = GetConfig.getString("Messages.playeralreadyprotected").replace("%prefix%", prefix);
    private String playerprotected = GetConfig.getString("Messages.playerprotected").replace("%prefix%", prefix);
    private String accountguardipsfilereloaded = GetConfig.getString("Messages.accountguardipsfilereloaded").replace("%prefix%", prefix);
    private String playerisnotprotected = GetConfig.getString("Messages.playerisnotprotected").replace("%prefix%", prefix);
    private String removedprotection = GetConfig.getString("Messages.removedprotection").replace("%prefix%", prefix);

    private void commandHelp(CommandSender p) {
        p.sendMessage(Colors.chatColor(prefix + "&7/AccountGuard add &c- Protect a player"));
        p.sendMessage(Colors.chatColor(prefix + "&7/AccountGuard remove &c- Remove a player protection"));
        p.sendMessage(Colors.chatColor(prefix + "&7/AccountGuard reload &c- Reloads the plugin"));
    }
    private void addHelp(CommandSender p){
        p.sendMessage(Colors.chatColor(prefix + "&7/AccountGuard add &c<player>"));
    }
    private void removeHelp(CommandSender p){
        p.sendMessage(Colors.chatColor(prefix + "&7/AccountGuard remove &c<player>"));
    }

    @Override
    public boolean onCommand(CommandSender p, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("accountguard")) {
            if (p.hasPermission("prideno.accountguard")) {
                // No arguments shows the full help, one argument reloads or shows a usage line,
                // and two arguments act on a player; three or more arguments get no reply.
                if (args.length == 0) {
                    this.commandHelp(p);
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        pl.reloadAccountguardips();
                        p.sendMessage(Colors.chatColor(accountguardipsfilereloaded));
                    } else if (args[0].equalsIgnoreCase("add")) {
                        this.addHelp(p);
                    } else if (args[0].equalsIgnoreCase("remove")) {
                        this.removeHelp(p);
                    } else {
                        this.commandHelp(p);
                    }
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("add")) {
                        // Bukkit.getPlayer looks among online players only, so an offline name
                        // gets the offline message with the name as typed, and the entry is keyed
                        // by the matched player's own name.
                        Player o = Bukkit.getPlayer(args[1]);
                        if (o == null) {
                            p.sendMessage(Colors.chatColor(offlineplayer.replace("%player_name%", args[1])));
                        } else {
                            // A player who already has an entry is left as is; otherwise the host
                            // text of the player's current connection address is stored and the
                            // file saved.
                            if (pl.getAccountguardips().getString("Ips." + o.getName()) == null) {
                                String playerIp = o.getAddress().getHostString();
                                pl.getAccountguardips().set("Ips." + o.getName() + ".ip", playerIp);
                                pl.saveAccountguardips();
                                p.sendMessage(Colors.chatColor(playerprotected));
                            } else {
                                p.sendMessage(Colors.chatColor(playeralreadyprotected));
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("remove")) {
                        // Removal checks for an entry under the name as typed, still needs that
                        // player online, then deletes the whole Ips.<name> section under the
                        // online player's own name before saving.
                        if (pl.getAccountguardips().getString("Ips." + args[1]) != null) {
                            Player o = Bukkit.getPlayer(args[1]);
                            if (o == null) {
                                p.sendMessage(Colors.chatColor(offlineplayer.replace("%player_name%", args[1])));
                            } else {
                                pl.getAccountguardips().set("Ips." + o.getName(), null);
                                pl.saveAccountguardips();
                                p.sendMessage(Colors.chatColor(removedprotection));
                            }
                        } else {
                            p.sendMessage(Colors.chatColor(playerisnotprotected));
                        }
                    } else {
                        this.commandHelp(p);
                    }
                }
            } else {
                p.sendMessage(Colors.chatColor(noperm));
            }
        }
        // Returning true in every branch means Bukkit never prints the command's usage text.
        return true;
    }
}
