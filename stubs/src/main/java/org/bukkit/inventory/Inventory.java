// Stand-in for Bukkit's Inventory: a titled row of slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        // Any size is taken here; Bukkit requires a multiple of 9.
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    /** The item in the slot, or null; a slot outside the inventory throws. */
    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** The title, then each filled slot: number, material:data and name. */
    @Override
    public String toString() {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                slots.add(i + " " + items[i]);
            }
        }
        return title + ": " + String.join(", ", slots);
    }
}
