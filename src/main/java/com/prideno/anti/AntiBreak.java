/*
 * Cancels block breaking by a player standing in any world named in LobbySettings.worlds while
 * LobbySettings.AntiBreak.enabled is true, and can tell the player why. Every setting is read from
 * the plugin config again on each break, so whatever values are loaded at that moment apply.
 */
package com.prideno.anti;

import com.prideno.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class AntiBreak implements Listener {
    Main pl;

    public AntiBreak(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        Boolean Enabled = pl.getConfig().getBoolean("LobbySettings.AntiBreak.enabled");
        Boolean MessageEnabled = pl.getConfig().getBoolean("LobbySettings.AntiBreak.Message.enabled");
        List<String> worlds = pl.getConfig().getStringList("LobbySettings.worlds");
        String message = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("LobbySettings.AntiBreak.Message.message"));
        String prefix = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Prefix"));
        if (Enabled && worlds.contains(p.getWorld().getName())){
            e.setCancelled(true);
            if (MessageEnabled){
                // %prefix% in the message is swapped for the Prefix value, and both have had &
                // colour codes turned into colours already, so codes in either show as colour.
                p.sendMessage(message.replace("%prefix%", prefix));
            }
        }
    }
}
