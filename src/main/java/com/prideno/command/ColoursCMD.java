/*
 * Builds a chest-style menu from the ColoursCMD config section and opens it for the player who ran
 * /colours, then sends the invopened message. Seven entries, Red, Orange, Yellow, Green, Blue,
 * Purple and Reset, each take a display name, slot, item id and data value from config, and the
 * menu's title and size come from the same section. The menu is rebuilt from config each time the
 * command runs, and this class only places the items.
 */
package com.prideno.command;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens a colour-selection menu for players with the prideno.open.colours permission.
 */
public class ColoursCMD implements Listener, CommandExecutor {
    Main pl;

    public ColoursCMD(Main pl) {
        this.pl = pl;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        String Prefix = pl.getConfig().getString("Prefix");
        String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm"));
        String invopened = pl.getConfig().getString("Messages.invopened");
        if (cmd.getName().equalsIgnoreCase("colours")){
            // Only a player can have an inventory opened, so the console or other senders get a
            // notice instead.
            if (!(sender instanceof Player)){
                sender.sendMessage(Colors.chatColor(Prefix + "&cYou are not a player"));
            }else {
                Player p = (Player) sender;
                if (p.hasPermission("prideno.open.colours")){
                    this.init(p);
                    p.sendMessage(Colors.chatColor(invopened.replace("%prefix%", Prefix)));
                }else p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
            }
        }
        return true;
    }
    /**
     * Every setting is read before anything is built; a missing number reads as 0, so a colour
     * with no slot set lands in the first slot.
     */
    private void init(Player p){
        // Bukkit accepts only chest sizes that are multiples of 9, such as 27 for three rows, so
        // this value must follow that rule.
        int size = pl.getConfig().getInt("ColoursCMD.size");
        String name = pl.getConfig().getString("ColoursCMD.name");

        String redname = pl.getConfig().getString("ColoursCMD.Red.name");
        int redslot = pl.getConfig().getInt("ColoursCMD.Red.slot");
        String redid = pl.getConfig().getString("ColoursCMD.Red.id");
        int reddata = pl.getConfig().getInt("ColoursCMD.Red.data");

        String orangename = pl.getConfig().getString("ColoursCMD.Orange.name");
        int orangeslot = pl.getConfig().getInt("ColoursCMD.Orange.slot");
        String orangeid = pl.getConfig().getString("ColoursCMD.Orange.id");
        int orangedata = pl.getConfig().getInt("ColoursCMD.Orange.data");

        String yellowname = pl.getConfig().getString("ColoursCMD.Yellow.name");
        int yellowslot = pl.getConfig().getInt("ColoursCMD.Yellow.slot");
        String yellowid = pl.getConfig().getString("ColoursCMD.Yellow.id");
        int yellowdata = pl.getConfig().getInt("ColoursCMD.Yellow.data");

        String greenname = pl.getConfig().getString("ColoursCMD.Green.name");
        int greenslot = pl.getConfig().getInt("ColoursCMD.Green.slot");
        String greenid = pl.getConfig().getString("ColoursCMD.Green.id");
        int greendata = pl.getConfig().getInt("ColoursCMD.Green.data");

        String bluename = pl.getConfig().getString("ColoursCMD.Blue.name");
        int blueslot = pl.getConfig().getInt("ColoursCMD.Blue.slot");
        String blueid = pl.getConfig().getString("ColoursCMD.Blue.id");
        int bluedata = pl.getConfig().getInt("ColoursCMD.Blue.data");

        String purplename = pl.getConfig().getString("ColoursCMD.Purple.name");
        int purpleslot = pl.getConfig().getInt("ColoursCMD.Purple.slot");
        String purpleid = pl.getConfig().getString("ColoursCMD.Purple.id");
        int purpledata = pl.getConfig().getInt("ColoursCMD.Purple.data");

        String resetname = pl.getConfig().getString("ColoursCMD.Reset.name");
        int resetslot = pl.getConfig().getInt("ColoursCMD.Reset.slot");
        String resetid = pl.getConfig().getString("ColoursCMD.Reset.id");
        int resetdata = pl.getConfig().getInt("ColoursCMD.Reset.data");

        // No holder is passed, so the menu belongs to no block or entity and only its title marks
        // it.
        Inventory inv = Bukkit.createInventory(null, size, Colors.chatColor(name));
        // The id is upper-cased to match a Material constant name, so wool finds WOOL, and the
        // data value is narrowed to a short and given to the item as its damage value.
        ItemStack reditem = new ItemStack(Material.getMaterial(redid.toUpperCase()),1, (short) reddata);
        ItemMeta redmeta = reditem.getItemMeta();
        // The display name goes through the same & colour translation as the title, so &cRed shows
        // as red text.
        redmeta.setDisplayName(Colors.chatColor(redname));
        reditem.setItemMeta(redmeta);

        ItemStack orangeitem = new ItemStack(Material.getMaterial(orangeid.toUpperCase()), 1, (short) orangedata);
        ItemMeta orangemeta = orangeitem.getItemMeta();
        orangemeta.setDisplayName(Colors.chatColor(orangename));
        orangeitem.setItemMeta(orangemeta);

        ItemStack yellowitem = new ItemStack(Material.getMaterial(yellowid.toUpperCase()), 1, (short) yellowdata);
        ItemMeta yellowmeta = yellowitem.getItemMeta();
        yellowmeta.setDisplayName(Colors.chatColor(yellowname));
        yellowitem.setItemMeta(yellowmeta);

        ItemStack greenitem = new ItemStack(Material.getMaterial(greenid.toUpperCase()), 1, (short) greendata);
        ItemMeta greenmeta = greenitem.getItemMeta();
        greenmeta.setDisplayName(Colors.chatColor(greenname));
        greenitem.setItemMeta(greenmeta);

        ItemStack blueitem = new ItemStack(Material.getMaterial(blueid.toUpperCase()), 1, (short) bluedata);
        ItemMeta bluemeta = blueitem.getItemMeta();
        bluemeta.setDisplayName(Colors.chatColor(bluename));
        blueitem.setItemMeta(bluemeta);

        ItemStack purpleitem = new ItemStack(Material.getMaterial(purpleid.toUpperCase()), 1, (short) purpledata);
        ItemMeta purplemeta = purpleitem.getItemMeta();
        purplemeta.setDisplayName(Colors.chatColor(purplename));
        purpleitem.setItemMeta(purplemeta);

        ItemStack resetitem = new ItemStack(Material.getMaterial(resetid.toUpperCase()), 1, (short) resetdata);
        ItemMeta resetmeta = resetitem.getItemMeta();
        resetmeta.setDisplayName(Colors.chatColor(resetname));
        resetitem.setItemMeta(resetmeta);

        // Items are placed in this order, so if two colours share a slot the later one replaces
        // the earlier; a Reset sharing Red's slot leaves only Reset.
        inv.setItem(redslot, reditem);
        inv.setItem(orangeslot, orangeitem);
        inv.setItem(yellowslot, yellowitem);
        inv.setItem(greenslot, greenitem);
        inv.setItem(blueslot, blueitem);
        inv.setItem(purpleslot, purpleitem);
        inv.setItem(resetslot, resetitem);

        // The menu opens only after all seven items are placed, so the player never sees it partly
        // filled.
        p.openInventory(inv);
    }
}
