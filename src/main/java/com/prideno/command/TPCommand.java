/*
 * Chooses a teleport form from the sender type and the argument count. Non-player senders only get
 * the two-name form; players get it plus a coordinate form, both behind one permission check. Each
 * reply comes from a config template with placeholders such as %prefix%, %p1%, %p2% and %x% filled
 * in. isInt and isDouble decide whether three arguments are read as whole or decimal coordinates.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Handles /tp: player to player from console or player, or to coordinates for a player with
 * prideno.teleport.
 */
public class TPCommand implements Listener, CommandExecutor {

    Main pl;

    public TPCommand(Main pl) {
        this.pl = pl;
    }



    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // All templates are read from the config anew on each call.
        String Prefix = pl.getConfig().getString("Prefix");
        String teleported = pl.getConfig().getString("Messages.teleported");
        String coordsteleported = pl.getConfig().getString("Messages.coordsteleported");
        String offline = pl.getConfig().getString("Messages.offline");
        String yourselftp = pl.getConfig().getString("Messages.yourselftp");
        String noperm = pl.getConfig().getString("Messages.noperm");


        if(cmd.getName().equalsIgnoreCase("tp")) {



            if (!(sender instanceof Player)) {

                // Any non-player sender: the console, a command block or a remote console.
                if (args.length == 0) {
                    // Zero, one, or more than two arguments from a non-player sender all get the
                    // same usage line.
                    sender.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                } else if (args.length == 1) {
                    sender.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                } else if (args.length == 2) {

                    // Bukkit.getPlayer looks up online players by name and returns null when none
                    // matches.
                    Player o = Bukkit.getPlayer(args[0]);
                    Player u = Bukkit.getPlayer(args[1]);

                    if(o != null && u != null) {
                        // The first named player is moved to the second player's current location.
                        o.teleport(u);
                        sender.sendMessage(Colors.chatColor(Prefix + "&c" + o.getName() + " &7has been teleported to &c" + u.getName()));

                    }
                } else {
                    sender.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                }


            } else {
                Player p = (Player) sender;


                // This one permission gates both the player-to-player form and the coordinate
                // form.
                if (p.hasPermission("prideno.teleport")) {

                    // With zero or one argument, both usage lines are shown.
                    if (args.length == 0) {
                        p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                        p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (x) (y) (z)"));
                    } else if (args.length == 1) {
                        p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                        p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (x) (y) (z)"));
                    } else if (args.length == 2) {

                        Player o = Bukkit.getPlayer(args[0]);
                        Player u = Bukkit.getPlayer(args[1]);

                        if(o == null || u == null) {
                            // Only one name is reported: the first argument if it is offline,
                            // otherwise the second; with both offline, the first name is shown.
                            p.sendMessage(Colors.chatColor(offline.replace("%prefix%", Prefix)
                                    .replace("%player_name%", o == null ? args[0] : args[1])));
                        }else{

                            // Names are compared ignoring case, so naming the same player twice
                            // sends yourselftp and does no teleport.
                            if(o.getName().equalsIgnoreCase(u.getName())) {
                                p.sendMessage(Colors.chatColor(yourselftp.replace("%prefix%",Prefix)));
                            }else{
                                // The sender need not be either player; they only get the
                                // confirmation.
                                o.teleport(u);
                                p.sendMessage(Colors.chatColor(teleported.replace("%prefix%", Prefix)
                                        .replace("%p1%", o.getName()).replace("%p2%", u.getName())));
                            }

                        }

                    } else if (args.length == 3) {

                        // The first two arguments are looked up only to rule out player names
                        // before trying to read coordinates.
                        Player o = Bukkit.getPlayer(args[0]);
                        Player u = Bukkit.getPlayer(args[1]);

                        // Three arguments that are not player names are treated as coordinates
                        if(o == null && u == null) {


                            // Whole numbers are tried first; "10 64 -5" passes all three isInt
                            // checks, while "10.5 64 -5" fails the first and falls to the decimal
                            // branch.
                            if(isInt(args[0]) && isInt(args[1]) && isInt(args[2])){

                                // Whole-number coordinates land on the block corner; "10 64 -5"
                                // becomes x 10.0, not the block centre at 10.5.
                                Location l = new Location(p.getWorld(), Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
                                // The new Location has no yaw or pitch, so both are 0 after the
                                // teleport.
                                p.teleport(l);
                                // The coordinates are echoed exactly as typed, not as parsed.
                                p.sendMessage(Colors.chatColor(coordsteleported.replace("%prefix%", Prefix)
                                .replace("%x%", args[0]).replace("%y%", args[1]).replace("%z%", args[2])));
                            }else if(isDouble(args[0]) && isDouble(args[1]) && isDouble(args[2])){

                                // isDouble also accepts whole numbers, so mixed input such as "10
                                // 64.5 -5" is handled here.
                                Location l = new Location(p.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
                                p.teleport(l);
                                p.sendMessage(Colors.chatColor(coordsteleported.replace("%prefix%", Prefix)
                                        .replace("%x%", args[0]).replace("%y%", args[1]).replace("%z%", args[2])));
                            }else{

                                // Any non-numeric or non-finite value among the three shows both
                                // usage lines.
                                p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                                p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (x) (y) (z)"));
                            }
                        }else{

                            // Three arguments where one of the first two is an online player match
                            // neither form.
                            p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (Player) (Player)"));
                            p.sendMessage(Colors.chatColor(Prefix + "&7/Tp (x) (y) (z)"));
                        }

                    }

                    } else {
                    p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                }
            }

        }


        return true;
    }

    /**
     * parseInt rejects decimals, empty text and values beyond the int range such as "3000000000",
     * but it accepts a leading sign such as "+5".
     */
    public boolean isInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for a finite number Double.valueOf accepts, such as "1e3"; "NaN" and "Infinity" are not
     * coordinates.
     */
    public boolean isDouble(String value) {
        try {
            return Double.isFinite(Double.valueOf(value));
        } catch (NumberFormatException e) {
            return false;
        }
    }


}
