/*
 * Opens a chest-style menu for players holding prideno.gamemode when the gamemode command runs.
 * onCommand checks the sender and permission, then initGui reads from the main config the menu
 * size, the title and four items (sections CItem, SItem, AItem and SPItem), builds each item with
 * its configured name, places it at its configured slot and opens the menu. The plugin instance is
 * kept in a static field set by the constructor, so every instance reads the config of the last
 * Main passed in.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GMCommand implements Listener, CommandExecutor {
    /**
     * Static and assigned by the constructor; initGui also reads the config through it, so it must
     * be set before any command runs.
     */
    static Main pl;

    public GMCommand(Main pl) {
        GMCommand.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // The prefix and messages are read from the config on every call rather than cached.
        String Prefix = pl.getConfig().getString("Prefix");

        //Messages
        String noperm = pl.getConfig().getString("Messages.noperm");
        String invopened = pl.getConfig().getString("Messages.invopened");


        // Any other command name routed here does nothing and still returns true.
        if (cmd.getName().equalsIgnoreCase("gamemode")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("prideno.gamemode")) {
                    initGui(p);
                    // The confirmation is sent after the menu is opened, only to players holding
                    // "prideno.gamemode".
                    p.sendMessage(Colors.chatColor(invopened.replace("%prefix%", Prefix) ));
                }else {
                    p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
                }
            }
        }

        // Returning true on every path means Bukkit never prints the command's usage text.
        return true;
    }
        public void initGui(Player p) {
            // Bukkit.createInventory accepts only a multiple of 9 as size, and every slot read
            // below must lie between 0 and size minus 1.
            int size = pl.getConfig().getInt("GMCommand.size");

            //Creative Item
            String ctitle = Colors.chatColor(pl.getConfig().getString("GMCommand.CItem.name"));
            int cslot = pl.getConfig().getInt("GMCommand.CItem.slot");
            String cid = pl.getConfig().getString("GMCommand.CItem.id");
            int cdata = pl.getConfig().getInt("GMCommand.CItem.data");

            //Survival Item
            String stitle = Colors.chatColor(pl.getConfig().getString("GMCommand.SItem.name"));
            int sslot = pl.getConfig().getInt("GMCommand.SItem.slot");
            String sid = pl.getConfig().getString("GMCommand.SItem.id");
            int sdata = pl.getConfig().getInt("GMCommand.SItem.data");

            //Adventure Item
            String atitle = Colors.chatColor(pl.getConfig().getString("GMCommand.AItem.name"));
            int aslot = pl.getConfig().getInt("GMCommand.AItem.slot");
            String aid = pl.getConfig().getString("GMCommand.AItem.id");
            int adata = pl.getConfig().getInt("GMCommand.AItem.data");

            //Spectator Item
            String sptitle = Colors.chatColor(pl.getConfig().getString("GMCommand.SPItem.name"));
            int spslot = pl.getConfig().getInt("GMCommand.SPItem.slot");
            String spid = pl.getConfig().getString("GMCommand.SPItem.id");
            int spdata = pl.getConfig().getInt("GMCommand.SPItem.data");


            String title = Colors.chatColor(pl.getConfig().getString("GMCommand.name"));
            Inventory inv = Bukkit.createInventory(null, size, title);

            //Setting Items
            ItemStack ci = new ItemStack(Material.getMaterial(cid), 1, (short) cdata);
            ItemMeta cim = ci.getItemMeta();
            cim.setDisplayName(ctitle);
            ci.setItemMeta(cim);

            ItemStack si = new ItemStack(Material.getMaterial(sid), 1, (short) sdata);
            ItemMeta sim = si.getItemMeta();
            sim.setDisplayName(stitle);
            si.setItemMeta(sim);

            ItemStack ai = new ItemStack(Material.getMaterial(aid), 1, (short) adata);
            ItemMeta aim = ai.getItemMeta();
            aim.setDisplayName(atitle);
            ai.setItemMeta(aim);

            ItemStack spi = new ItemStack(Material.getMaterial(spid), 1, (short) spdata);
            ItemMeta spim = spi.getItemMeta();
            spim.setDisplayName(sptitle);
            spi.setItemMeta(spim);

            // Items are placed in this order, so when two configured slots coincide the later one
            // wins; for example, CItem and SPItem both at slot 4 leave only the SPItem item there.
            inv.setItem(cslot, ci);
            inv.setItem(sslot, si);
            inv.setItem(aslot, ai);
            inv.setItem(spslot, spi);
            // A new menu is built on every call, and nothing here keeps a reference to it after it
            // is opened.
            p.openInventory(inv);
        }

    }
