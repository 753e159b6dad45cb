// Stand-in for Minecraft 1.8.8's title packet: a title or subtitle shown to the player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PacketPlayOutTitle implements Packet {
    /**
     * Minecraft's action enum also has TIMES, CLEAR and RESET.
     */
    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    /**
     * Fade in, stay and fade out are ignored here; Minecraft applies them, in ticks.
     */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
    }

    @Override
    public void show(CraftPlayer player) {
        player.show(action == EnumTitleAction.TITLE ? "title" : "subtitle", text.getText());
    }
}
