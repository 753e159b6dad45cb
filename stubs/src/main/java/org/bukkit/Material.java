// Stand-in for Bukkit's Material: the block and item types the plugin's files name.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, GLASS, WOOL, GOLD_PLATE, IRON_PLATE, DIAMOND_BLOCK, COMPASS, BOOK, MAP, BARRIER;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
