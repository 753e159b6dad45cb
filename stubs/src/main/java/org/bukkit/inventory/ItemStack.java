// Stand-in for Bukkit's ItemStack: a material, its data value and a display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final short damage;
    private String displayName;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        // The amount is ignored here, unlike Bukkit, which keeps it.
        this.type = type;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return damage;
    }

    /** A copy: changes show only after setItemMeta. */
    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    @Override
    public String toString() {
        return type + ":" + damage + (displayName == null ? "" : " " + displayName);
    }
}
