/*
 * Stores player reports in the plugin's reports file. /report <player> <reason> works only when
 * ReportCMD.enabled is true and the sender is a player holding prideno.report. The target must be
 * online, must not be the sender and must not hold prideno.staff, and the reason must be one of
 * ReportCMD.reasons. Each report gets the first free numeric key found by scanning upward from a
 * per-instance counter, and its name, reason and timestamp are saved at once.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ReportCMD implements Listener, CommandExecutor {
    Main pl;
    /**
     * Static, so shared across instances. It holds the id given to the most recent report and is 0
     * until one is made.
     */
    public static int id;
    public ReportCMD(Main pl){
        this.pl = pl;
    }
    /**
     * The next id to try; ids that a stored report already has are skipped, so a report made
     * after a restart does not overwrite an older one.
     */
    private int idsig = 0;


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {


        String reportcompleted = pl.getConfig().getString("Messages.reportcompleted");
        String Prefix = pl.getConfig().getString("Prefix");
        String reporthelp = pl.getConfig().getString("Messages.reporthelp");
        // When this is false, players get no reply at all; console senders still get the
        // not-a-player message, because that check comes first.
        Boolean enabled = pl.getConfig().getBoolean("ReportCMD.enabled");
        String offlineplayer = pl.getConfig().getString("Messages.offlineplayer");
        List<String> reasons = pl.getConfig().getStringList("ReportCMD.reasons");
        String reportreasons = pl.getConfig().getString("Messages.reportreasons");
        String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm"));
        String sameplayer = pl.getConfig().getString("Messages.sameplayer");
        String cantreportstaff = pl.getConfig().getString("Messages.cantreportstaff");

        if (cmd.getName().equalsIgnoreCase("report")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                if (enabled) {
                    Player p = (Player) sender;
                    if(p.hasPermission("prideno.report")) {
                        // Zero, one, or three or more arguments all show reporthelp.
                        if (args.length == 0) {
                            p.sendMessage(Colors.chatColor(reporthelp.replace("%prefix%", Prefix)));
                        } else if (args.length == 1) {
                            p.sendMessage(Colors.chatColor(reporthelp.replace("%prefix%", Prefix)));
                        } else if (args.length == 2) {
                            // Bukkit.getPlayer matches online players only, so an offline name
                            // leads to the offlineplayer message below.
                            Player player = Bukkit.getPlayer(args[0]);
                            if (player != null) {
                                    // Compares the name of the player found to the sender's
                                    // name, so a typed prefix or case of it counts too.
                                    if(!player.getName().equalsIgnoreCase(p.getName())) {
                                        if(!player.hasPermission("prideno.staff")) {
                                            // List.contains compares exactly, including case. With
                                            // reasons [Hacking, Spam], the input "hacking" is
                                            // rejected and each allowed reason is sent as its own
                                            // line.
                                            if (reasons.contains(args[1])) {
                                                    // Takes the first id no stored report has, then
                                                    // advances the counter, so ids run 0, 1, 2 and so on.
                                                    while (pl.getReports().contains("Reports." + idsig)) {
                                                        idsig++;
                                                    }
                                                    // With stored ids 0, 1 and 3 and idsig at 0, the
                                                    // loop stops at 2, so this report gets 2 and idsig
                                                    // becomes 3; the next report skips 3 and gets 4.
                                                    id = idsig;
                                                    idsig++;
                                                    pl.getReports().set("Reports." + id + ".Name", player.getName());
                                                    pl.getReports().set("Reports." + id + ".Reason", args[1]);
                                                    // Stored as text in day-month-year, 24-hour form,
                                                    // using the server's default time zone.
                                                    pl.getReports().set("Reports." + id + ".Date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
                                                    // The file is saved before the confirmation is sent.
                                                    pl.saveReports();
                                                    p.sendMessage(Colors.chatColor(reportcompleted.replace("%prefix%", Prefix)));

                                            } else {
                                                for (String reason : reasons) {
                                                    p.sendMessage(Colors.chatColor(reportreasons.replace("%prefix%", Prefix)
                                                    .replace("%reason%", reason)));
                                                }
                                            }
                                        } else {
                                            // %player_name% uses the name as typed, not the
                                            // matched player's full name; the offline message
                                            // below does the same.
                                            p.sendMessage(Colors.chatColor(cantreportstaff.replace("%prefix%", Prefix)
                                            .replace("%player_name%", args[0])));
                                        }
                                } else {
                                    p.sendMessage(Colors.chatColor(sameplayer.replace("%prefix%", Prefix)));
                                }
                            } else {
                                p.sendMessage(Colors.chatColor(offlineplayer.replace("%prefix%", Prefix)
                                .replace("%player_name%", args[0])));
                            }
                        } else {
                            p.sendMessage(Colors.chatColor(reporthelp.replace("%prefix%", Prefix)));

}
                    }else {
                        // This noperm text is coloured twice: once when read and again here after
                        // the prefix is filled in.
                        sender.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                    }
                }}
        }
        return true;
    }
}
