/*
 * On each quit, takes the player out of parkour tracking, then keeps the default quit message when
 * DefaultQuitMessage is true. Otherwise it suppresses that message and, if enabled, broadcasts the
 * coloured QuitMessage.message with %player_name% filled in.
 */
package com.prideno.joinmessage;

import com.prideno.Main;
import com.prideno.parkour.Plate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveMessage implements Listener {

    Main pl;

    public LeaveMessage(Main pl) {
        this.pl = pl;


    }


    @EventHandler
    public void alSalir(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        String lm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("QuitMessage.message"));

        // Removal by UUID happens before the message settings are checked, so parkour state is
        // cleared on every quit.
        Plate.playersInParkour.remove(p.getUniqueId());


        if (!pl.getConfig().getBoolean("QuitMessage.DefaultQuitMessage")) {
            if (pl.getConfig().getBoolean("QuitMessage.enabled")) {
                e.setQuitMessage(null);
                Bukkit.broadcastMessage(lm.replace("%player_name%", p.getName()));

            }else{
                e.setQuitMessage(null);
            }
        }


    }
}
