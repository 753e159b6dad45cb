/*
 * Lists and removes the reports stored under Reports in the plugin's reports file, for players
 * holding prideno.reportlist. With zero or more than two arguments, every stored report is printed
 * through the Messages.reportlist template lines. With one argument a usage hint is shown, and
 * with "remove" plus an integer id that entry is deleted and the file saved. isInt decides whether
 * the id is numeric before the path is looked up.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ReportList implements Listener, CommandExecutor
{
    Main pl;

    public ReportList(Main pl) {
        this.pl = pl;
    }

   public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
       String Prefix = pl.getConfig().getString("Prefix");
       String noperm = pl.getConfig().getString("Messages.noperm");
       String noreports = pl.getConfig().getString("Messages.noreports");
       String reportremoved = pl.getConfig().getString("Messages.reportremoved");
       String reportnotexist = pl.getConfig().getString("Messages.reportnotexist");

       // Read once per call, before the command name is checked. It is null when the file has no
       // Reports section; a section that exists but is empty is handled by the isEmpty check
       // below.
       ConfigurationSection reports = pl.getReports().getConfigurationSection("Reports");

        if (cmd.getName().equalsIgnoreCase("reportlist")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                   Player p = (Player) sender;
                   // Zero or more than two arguments shows the list.
                   if (args.length == 0 || args.length > 2) {
                       if (p.hasPermission("prideno.reportlist")) {
                           if(reports == null || reports.getKeys(false).isEmpty()){
                               p.sendMessage(Colors.chatColor(noreports
                               .replace("%prefix%", Prefix)));
                           } else {
                               // Keys come in the order stored in the file, and the template list
                               // is re-read for each report, so a template of three lines sends
                               // three messages per report.
                               for (String id : reports.getKeys(false)) {
                                   // The casts rely on Name and Reason having been written as
                                   // strings, as /report does.
                                   String name = (String) reports.get(id + ".Name");
                                   String reason = (String) reports.get(id + ".Reason");
                                   String date = String.valueOf(reports.get(id + ".Date"));

                                   List<String> reportlist = pl.getConfig().getStringList("Messages.reportlist");

                                   for (String line : reportlist) {
                                       // %date% is when the report was made, stored by /report; "null" for a
                                       // report stored without one.
                                       line = line.replace("%id%", id)
                                               .replace("%player_name%", name)
                                               .replace("%reason%", reason)
                                               .replace("%date%", date);
                                       p.sendMessage(Colors.chatColor(line));
                                   }
                               }
                           }
                       } else {
                           sender.sendMessage(Colors.chatColor(noperm
                           .replace("%prefix%", Prefix)));
                       }
} else
if (args.length == 1) {
    // One argument, whatever it is, only shows this hint, and no permission is checked.
    p.sendMessage(Colors.chatColor(Prefix + "&7/Reportlist remove &cID"));

} else if (args.length == 2) {
    if (!p.hasPermission("prideno.reportlist")) {
        sender.sendMessage(Colors.chatColor(noperm
        .replace("%prefix%", Prefix)));
    } else if (args[0].equalsIgnoreCase("remove") && isInt(args[1])) {
        if(reports != null) {
            // The path uses the id exactly as typed, so "007" passes isInt but looks up
            // Reports.007 rather than Reports.7, and is reported as missing.
            if (pl.getReports().get("Reports." + args[1]) != null) {
               // Setting the path to null removes the entry, and the save writes the change to
               // disk right away.
               pl.getReports().set("Reports." + args[1], null);
               pl.saveReports();
               p.sendMessage(Colors.chatColor(reportremoved
               .replace("%prefix%", Prefix)
               .replace("%id%", args[1])));
            } else {
                p.sendMessage(Colors.chatColor(reportnotexist
                .replace("%prefix%", Prefix)
                .replace("%id%", args[1])));
            }
        } else {
            p.sendMessage(Colors.chatColor(noreports
            .replace("%prefix%", Prefix)));
        }
    } else {
                            p.sendMessage(Colors.chatColor(Prefix + "&7Reportlist remove &cID"));
                    }
        }}}
        return true;
   }

/**
 * Accepts whatever Integer.parseInt accepts: "-3" and "+3" return true, while "2147483648"
 * overflows int and returns false, as do "3.0" and an empty string.
 */
public boolean isInt(String str) {
    try {
        Integer.parseInt(str);
       return true;
   } catch (NumberFormatException e) {

       return false;
   }
}
 }
