// Stand-in for Bukkit's World: a name, a time of day and the blocks set in it (AIR elsewhere).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private long time;
    private final Map<String, Material> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The block that holds the location. */
    public Block getBlockAt(Location location) {
        return new Block(blocks, (int) Math.floor(location.getX()) + " " + (int) Math.floor(location.getY()) + " " + (int) Math.floor(location.getZ()));
    }
}
