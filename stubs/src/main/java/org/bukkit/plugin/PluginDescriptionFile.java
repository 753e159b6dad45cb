// Stand-in for Bukkit's PluginDescriptionFile: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class PluginDescriptionFile {
    private final ConfigurationSection yml;

    public PluginDescriptionFile(ConfigurationSection yml) {
        this.yml = yml;
    }

    public String getName() {
        return yml.getString("name");
    }

    public String getVersion() {
        return yml.getString("version");
    }

    public String getMain() {
        return yml.getString("main");
    }

    public List<String> getAuthors() {
        return yml.getStringList("authors");
    }

    /**
     * Gives only the command names, where Bukkit's gives a map of each command's settings.
     */
    public Set<String> getCommands() {
        return yml.getConfigurationSection("commands").getKeys(false);
    }
}
