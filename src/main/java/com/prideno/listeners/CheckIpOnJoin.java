/*
 * Before a player joins, compares the address they connect from with the one stored under their
 * name in the account guard file, and refuses the login with the configured kick message when the
 * two differ.
 */
package com.prideno.listeners;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class CheckIpOnJoin implements Listener {
    private Main pl;

    public CheckIpOnJoin(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onJoin (AsyncPlayerPreLoginEvent event) {

        YamlConfiguration ips = pl.getAccountguardips();

        String playerName = event.getName();

        String KickMessage = pl.getAccountguardips().getString("KickMessage");

        // Names with no entry under Ips are let through unchecked; the address comparison ignores
        // case.
        if(ips.getString("Ips." + playerName) != null){
            String ip = ips.getString("Ips." + playerName + ".ip");
            if (!ip.equalsIgnoreCase(event.getAddress().getHostAddress())){
                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, Colors.chatColor(KickMessage.replace("%newline%","\n")));
            }
        }
    }
}
