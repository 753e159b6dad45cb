// Stand-in for PlaceholderAPI: expands %player_name% and %server_online%.
package me.clip.placeholderapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        // Only these two placeholders are expanded here; the real PlaceholderAPI expands every
        // registered placeholder.
        return text.replace("%player_name%", player.getName())
                .replace("%server_online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
