package com.prideno.items;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives a joining player one of each item listed under Items, in the order of the file from the
 * first hotbar slot, named so that itemsCommand finds it again.
 */
public class Items implements Listener {

    /**
     * Set once by the constructor; the item file is read through it at each join, so a reload of
     * that file shows at the next join.
     */
    private Main pl;

    public Items(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){

        Player p = e.getPlayer();
        ConfigurationSection itemsSection = pl.getItems().getConfigurationSection("Items");

        // Slots count from 0, so the ninth entry fills the last hotbar slot and any later ones go
        // into the main inventory.
        int slot = 0;
        // Keys are material enum names, e.g. COMPASS for a compass.
        for (String id : itemsSection.getKeys(false)) {
            String name = pl.getItems().getString("Items." + id + ".NAME");

            ItemStack item = new ItemStack(Material.getMaterial(id));
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(Colors.chatColor(name));
            item.setItemMeta(meta);

            // Replaces whatever the player holds in that slot.
            p.getInventory().setItem(slot, item);
            slot++;
        }
    }
}
