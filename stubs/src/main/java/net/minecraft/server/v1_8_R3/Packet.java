// Stand-in for Minecraft 1.8.8's Packet: what a packet shows the player it is sent to.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public interface Packet {
    /**
     * Minecraft's Packet has no show; packets are serialized and sent to the client.
     */
    void show(CraftPlayer player);
}
