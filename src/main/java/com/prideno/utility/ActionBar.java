package com.prideno.utility;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar {

    /**
     * Shows the text above the player's hotbar: a chat packet of type 2, sent the way Plate sends
     * its titles.
     */
    public static void sendActionBar(Player p, String text){
        // Backslashes are escaped before quotes; the other order would double the backslash added
        // for each quote and break the JSON.
        PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), (byte) 2);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
    }
}
