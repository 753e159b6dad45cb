// Stand-in for Minecraft 1.8.8's chat packet: type 2 shows the text in the action bar, others in chat.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final byte type;

    public PacketPlayOutChat(IChatBaseComponent text, byte type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public void show(CraftPlayer player) {
        // Types 0 and 1, chat and system message in Minecraft, both show here as plain chat.
        player.show(type == 2 ? "action bar" : null, text.getText());
    }
}
