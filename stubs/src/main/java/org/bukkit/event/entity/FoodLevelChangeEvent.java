// Stand-in for Bukkit's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * No setFoodLevel here, unlike Bukkit's.
 */
public class FoodLevelChangeEvent extends EntityEvent {
    private int level;

    public FoodLevelChangeEvent(Entity entity, int level) {
        super(entity);
        this.level = level;
    }

    public int getFoodLevel() {
        return level;
    }
}
