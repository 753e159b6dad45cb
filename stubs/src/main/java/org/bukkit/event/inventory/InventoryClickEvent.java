// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends PlayerEvent {
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player who, Inventory inventory, int slot) {
        super(who);
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return getPlayer();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }
}
