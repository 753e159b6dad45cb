// Stand-in for Minecraft 1.8.8's EntityPlayer: the server's side of a player, with its connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    /**
     * Minecraft's constructor takes server, world, profile and interact manager; the connection
     * comes later.
     */
    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}
