/*
 * Cancels every damage event for any entity, player or not, that is in a world named in
 * LobbySettings.worlds while LobbySettings.AntiDamage.enabled is true; both values are read from
 * config on each event.
 */
package com.prideno.anti;

import com.prideno.Main;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class AntiDamage implements Listener {
    Main pl;

    public AntiDamage(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        Boolean Enabled = pl.getConfig().getBoolean("LobbySettings.AntiDamage.enabled");
        List<String> worlds = pl.getConfig().getStringList("LobbySettings.worlds");
        Entity p = e.getEntity();
        if (Enabled && worlds.contains(p.getWorld().getName())){
            e.setCancelled(true);
        }
    }
}
