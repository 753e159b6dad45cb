package com.prideno.anti;

import com.prideno.Main;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Handles food level changes for entities in lobby worlds, using the configured foodlevel value.
 */
public class AntiHunger implements Listener {
    Main pl;

    public AntiHunger(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {
        Boolean Enabled = pl.getConfig().getBoolean("LobbySettings.AntiHunger.enabled");
        int food = pl.getConfig().getInt("LobbySettings.AntiHunger.foodlevel");
        List<String> worlds = pl.getConfig().getStringList("LobbySettings.worlds");
        Entity p = e.getEntity();
        // The player's food level is set to the configured value and the event is cancelled, so
        // the player keeps that level.
        if (Enabled && worlds.contains(p.getWorld().getName())){
            ((Player) p).setFoodLevel(food);
            e.setCancelled(true);
        }
    }

}
