// Stand-in for Bukkit's FileConfiguration: a root section that falls back to defaults.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    protected FileConfiguration() {
        super(new LinkedHashMap<String, Object>());
    }

    /** Every path this configuration lacks is read from the defaults. */
    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }
}
