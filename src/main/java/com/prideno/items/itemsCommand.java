/*
 * Turns configured items into click triggers. On each interaction with an item in hand, the item's
 * material name is looked up under Items in the items file. If the coloured NAME entry matches the
 * item's display name, any left or right click either runs COMMAND as the player or, when the
 * COMMAND contains [message], shows it as chat text.
 */
package com.prideno.items;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class itemsCommand implements Listener {

    private Main pl;

    public itemsCommand(Main pl) {
        this.pl= pl;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){

        Player p = e.getPlayer();
        // The section is fetched before any null check, so the items file must contain an Items
        // section.
        ConfigurationSection itemsSection = pl.getItems().getConfigurationSection("Items");

        Action action = e.getAction();
        ItemStack item = e.getItem();


        // Keys are material enum names as produced by String.valueOf, for example DIAMOND_SWORD.
        if (item != null && itemsSection.contains(String.valueOf(item.getType()))) {

            String command = pl.getItems().getString("Items." + item.getType() + ".COMMAND");
            String name = pl.getItems().getString("Items." + item.getType() + ".NAME");

            // Plain items of a listed material, without a display name, do not match.
            if (command != null && Colors.chatColor(name)
                    .equalsIgnoreCase(item.getItemMeta().getDisplayName())) {


                // PHYSICAL actions, such as stepping on a pressure plate, are excluded; all four
                // click actions behave the same.
                if (action.equals(Action.LEFT_CLICK_AIR) || action.equals(Action.LEFT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)) {

                    // Commands tagged with [message] are sent as chat text instead of being run
                    if(command.contains("[message]")){
                        // Colours are applied before the tag is stripped, and every occurrence of
                        // [message] is removed wherever it appears.
                        p.sendMessage(Colors.chatColor(command).replace("[message]", ""));
                    }else {
                        // Prefixing "/" makes the chat line run as a command issued by the player,
                        // under their own permissions.
                        p.chat("/" + command);
                    }

                }

            }



        }

    }
}
