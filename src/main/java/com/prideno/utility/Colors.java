/*
 * Translates '&'-prefixed color codes into Minecraft chat color codes.
 */
package com.prideno.utility;

import org.bukkit.ChatColor;

public class Colors {

    public static  String chatColor(String mensaje){
        return ChatColor.translateAlternateColorCodes('&',mensaje);
    }
}
