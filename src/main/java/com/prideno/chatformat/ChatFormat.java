package com.prideno.chatformat;

import com.prideno.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Two chat handlers both set the format. The colour one runs at a later priority, so a colour
 * picked with /colours wins over the plain format when both apply.
 */
public class ChatFormat implements Listener {
    private Main pl;

    public ChatFormat(Main plugin) {
        this.pl = plugin;
    }

    @EventHandler
    public void chatFormat(AsyncPlayerChatEvent e){
        // This handler applies only when ChatFormat.enabled is true, with the plain display name.
        boolean enabled = pl.getConfig().getBoolean("ChatFormat.enabled");
        String format = pl.getConfig().getString("ChatFormat.format");
        if (enabled){
            // The name and message go in as the event's own arguments, so a percent sign in either
            // is shown as typed. Example: the format "%player_name%: %message%" with the name Steve
            // and the message hi gives "Steve: hi".
            e.setFormat(format.replace("%player_name%", "%1$s").replace("%message%", "%2$s"));
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void chatColourFormat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        String format = pl.getConfig().getString("ChatFormat.format");
        if (pl.getFormats().contains(p.getName())){
            // The colour name is matched case-insensitively. ORANGE maps to GOLD and PURPLE to
            // DARK_PURPLE. Any other value leaves the format unchanged.
            if (pl.getFormats().getString(p.getName() + ".format").equalsIgnoreCase("RED")){
                e.setFormat(format.replace("%player_name%", ChatColor.RED + "%1$s").replace("%message%", "%2$s"));
            }else if (pl.getFormats().getString(p.getName() + ".format").equalsIgnoreCase("ORANGE")){
                e.setFormat(format.replace("%player_name%", ChatColor.GOLD + "%1$s").replace("%message%", "%2$s"));
            }else if (pl.getFormats().getString(p.getName() + ".format").equalsIgnoreCase("YELLOW")){
                e.setFormat(format.replace("%player_name%", ChatColor.YELLOW + "%1$s").replace("%message%", "%2$s"));
            }else if (pl.getFormats().getString(p.getName() + ".format").equalsIgnoreCase("GREEN")){
                e.setFormat(format.replace("%player_name%", ChatColor.GREEN + "%1$s").replace("%message%", "%2$s"));
            }else if (pl.getFormats().getString(p.getName() + ".format").equalsIgnoreCase("BLUE")){
                e.setFormat(format.replace("%player_name%", ChatColor.BLUE + "%1$s").replace("%message%", "%2$s"));
            }else if (pl.getFormats().getString(p.getName() + ".format").equalsIgnoreCase("PURPLE")){
                e.setFormat(format.replace("%player_name%", ChatColor.DARK_PURPLE + "%1$s").replace("%message%", "%2$s"));
            }
        }
    }
}
