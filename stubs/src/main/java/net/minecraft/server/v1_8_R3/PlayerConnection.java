// Stand-in for Minecraft 1.8.8's PlayerConnection: packets sent to one player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    /**
     * Shown at once here; Minecraft sends the packet down the player's network connection.
     */
    public void sendPacket(Packet packet) {
        packet.show(player);
    }
}
