// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    World getWorld();

    Location getLocation();
}
