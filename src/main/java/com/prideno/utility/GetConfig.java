/*
 * Static shortcuts to the plugin's config values. The plugin is fetched once, when this class
 * initializes, and getPrefix returns the prefix with its colors applied.
 */
package com.prideno.utility;

import com.prideno.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class GetConfig {

    private static Main pl = JavaPlugin.getPlugin(Main.class);

    public static String getString(String path) {
        return pl.getConfig().getString(path);
    }

    public static int getInt(String path) { return pl.getConfig().getInt(path); }

    public static String getPrefix() {
        return Colors.chatColor(pl.getConfig().getString("Prefix"));
    }

}
