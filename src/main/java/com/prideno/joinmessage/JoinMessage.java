/*
 * On each join, sets the player's food level from LobbySettings.AntiHunger.foodlevel and their
 * health to 20. It then keeps the default join message when DefaultJoinMessage is true; otherwise
 * it suppresses it and, if enabled, broadcasts the coloured JoinMessage.message with %player_name%
 * filled in.
 */
package com.prideno.joinmessage;

import com.prideno.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMessage implements Listener {

    Main pl;

    public JoinMessage(Main pl) {
        this.pl = pl;


    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();
        String jm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("JoinMessage.message"));
        int foodlevel = pl.getConfig().getInt("LobbySettings.AntiHunger.foodlevel");
        p.setFoodLevel(foodlevel);
        // setHealth rejects values above the player's maximum health, so 20 relies on the default
        // maximum.
        p.setHealth(20);

        if (!pl.getConfig().getBoolean("JoinMessage.DefaultJoinMessage")) {
            if (pl.getConfig().getBoolean("JoinMessage.enabled")) {
                // Clearing the join message removes the default text, so only the custom broadcast
                // appears.
                e.setJoinMessage(null);
                Bukkit.broadcastMessage(jm.replace("%player_name%", p.getName()));

            }else{
                e.setJoinMessage(null);
            }
        }


    }
}
