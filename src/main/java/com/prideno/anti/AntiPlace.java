/*
 * Cancels block placing by a player in any world named in LobbySettings.worlds while
 * LobbySettings.AntiPlace.enabled is true, and optionally sends a coloured message with %prefix%
 * filled in. The settings are read from config afresh on every placement.
 */
package com.prideno.anti;

import com.prideno.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class AntiPlace implements Listener {
    Main pl;

    public AntiPlace(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        Boolean Enabled = pl.getConfig().getBoolean("LobbySettings.AntiPlace.enabled");
        Boolean MessageEnabled = pl.getConfig().getBoolean("LobbySettings.AntiPlace.Message.enabled");
        String message = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("LobbySettings.AntiPlace.Message.message"));
        String prefix = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Prefix"));
        List<String> worlds = pl.getConfig().getStringList("LobbySettings.worlds");
        // World names must match exactly, so a placement in a world not listed goes ahead even
        // while the setting is on, and no message is sent.
        if (Enabled && worlds.contains(p.getWorld().getName())){
            e.setCancelled(true);
            if (MessageEnabled){
                p.sendMessage(message.replace("%prefix%", prefix));
            }
        }
    }
}
