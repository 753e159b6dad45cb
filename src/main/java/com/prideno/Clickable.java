/*
 * Handles clicks in two menus, told apart by inventory title: one switches the clicker's game
 * mode, the other stores a chat colour choice. Both click handlers reread the config on every
 * click. They match the clicked item by material name and durability against configured id/data
 * pairs, then reply with a configured message after replacing %prefix% and the other placeholders.
 * A colour choice is written under the player's name in Main's formats file and saved at once, and
 * it also clears the player's nick from NickCMD.nickedPlayers. A third handler cancels item drops.
 */
package com.prideno;

import com.prideno.command.NickCMD;
import com.prideno.utility.Colors;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener registered by Main.registerEvents and given that Main instance, through which it reads
 * config.yml and the formats file.
 */
public class Clickable implements Listener{
	
	private Main pl;
	
	Clickable(Main pl){
		this.pl = pl;
	}
	
	@EventHandler
	public void onGameModeClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		
		// Strings To Read From The Config
			String gamemodechanged = pl.getConfig().getString("Messages.gamemodechanged"); 
			String Prefix = pl.getConfig().getString("Prefix"); 
			String name = pl.getConfig().getString("GMCommand.name");
		
		// getCurrentItem can return null, for example on a click outside the window; this check
		// keeps such clicks from reaching getType.
		if(clicked != null && clicked.getType() != null){
			// Case-insensitive match against GMCommand.name after Colors.chatColor, so the menu
			// must be titled from that same config value for any branch to run.
			if(e.getInventory().getTitle().equalsIgnoreCase(Colors.chatColor(name))){
				// Strings To Read From The Config
				String cid = pl.getConfig().getString("GMCommand.CItem.id");
				int cdata = pl.getConfig().getInt("GMCommand.CItem.data");
				String sid = pl.getConfig().getString("GMCommand.SItem.id");
				int sdata = pl.getConfig().getInt("GMCommand.SItem.data");
				String aid = pl.getConfig().getString("GMCommand.AItem.id");
				int adata = pl.getConfig().getInt("GMCommand.AItem.data");
				String spid = pl.getConfig().getString("GMCommand.SPItem.id");
				int spdata = pl.getConfig().getInt("GMCommand.SPItem.data");
				// Branches are tried in creative, survival, adventure, spectator order, so if two
				// entries share an id and data, the earlier mode wins. Example: with
				// Messages.gamemodechanged "%prefix%Mode: %gamemode%" and Prefix "&6[L] ", a
				// creative match sends Colors.chatColor("&6[L] Mode: CREATIVE").
				if(clicked.getType() == Material.getMaterial(cid) && clicked.getDurability() == cdata){
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage(Colors.chatColor(gamemodechanged.replace("%prefix%", Prefix).replace("%gamemode%", "CREATIVE")));
				}else if(clicked.getType() == Material.getMaterial(sid) && clicked.getDurability() == sdata){
					p.setGameMode(GameMode.SURVIVAL);
					p.sendMessage(Colors.chatColor(gamemodechanged.replace("%prefix%", Prefix).replace("%gamemode%", "SURVIVAL")));
				}else if(clicked.getType() == Material.getMaterial(aid) && clicked.getDurability() == adata){
					p.setGameMode(GameMode.ADVENTURE);
					p.sendMessage(Colors.chatColor(gamemodechanged.replace("%prefix%", Prefix).replace("%gamemode%", "ADVENTURE")));
				}else if(clicked.getType() == Material.getMaterial(spid) && clicked.getDurability() == spdata){
					p.setGameMode(GameMode.SPECTATOR);
					p.sendMessage(Colors.chatColor(gamemodechanged.replace("%prefix%", Prefix).replace("%gamemode%", "SPECTATOR")));
				}
			}
		}
				
		// Only the game mode menu closes on a click
		if(e.getInventory().getTitle().equalsIgnoreCase(Colors.chatColor(name))){
			p.closeInventory();
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		// No condition is checked: every drop by every player is cancelled while this listener is
		// registered.
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onColoursClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		// noperm is colour-translated here with '&', and again by Colors.chatColor when it is
		// sent.
		String noperm = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noperm")); 
		String Prefix = pl.getConfig().getString("Prefix"); 
		String name = pl.getConfig().getString("ColoursCMD.name");// Strings To Read From The Config
		String redid = pl.getConfig().getString("ColoursCMD.Red.id");
		int reddata = pl.getConfig().getInt("ColoursCMD.Red.data");
		String orangeid = pl.getConfig().getString("ColoursCMD.Orange.id");
		int orangedata = pl.getConfig().getInt("ColoursCMD.Orange.data");
		String yellowid = pl.getConfig().getString("ColoursCMD.Yellow.id");
		int yellowdata = pl.getConfig().getInt("ColoursCMD.Yellow.data");
		String greenid = pl.getConfig().getString("ColoursCMD.Green.id");
		int greendata = pl.getConfig().getInt("ColoursCMD.Green.data");
		String blueid = pl.getConfig().getString("ColoursCMD.Blue.id");
		int bluedata = pl.getConfig().getInt("ColoursCMD.Blue.data");
		String purpleid = pl.getConfig().getString("ColoursCMD.Purple.id");
		int purpledata = pl.getConfig().getInt("ColoursCMD.Purple.data");
		String resetid = pl.getConfig().getString("ColoursCMD.Reset.id");
		int resetdata = pl.getConfig().getInt("ColoursCMD.Reset.data");
		String colourset = pl.getConfig().getString("Messages.colourset");
		String colourreset = pl.getConfig().getString("Messages.colourreset");
		
		if(clicked != null && clicked.getType() != null){
			// Only clicks in the inventory titled with ColoursCMD.name are handled. This handler
			// neither cancels the click nor closes the menu.
			if(e.getInventory().getTitle().equalsIgnoreCase(Colors.chatColor(name))){
				// As in the game mode menu, the first matching entry in red, orange, yellow,
				// green, blue, purple, reset order is applied.
				if(clicked.getType() == Material.getMaterial(redid) && clicked.getDurability() == reddata){
					// Each colour has its own permission node. Without it, only the noperm message
					// is sent and nothing is stored.
					if(p.hasPermission("prideno.colour.red")){
						// A nicked player loses the nick: they are removed from the shared set,
						// and both display and tab-list names go back to the account name.
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						// Stored at "<player name>.format" as an upper-case colour word. The key
						// is the name, not the UUID that nickedPlayers uses.
						pl.getFormats().set(p.getName() + ".format", "RED");
						// Saved right away, so the formats file on disk matches memory after each
						// click.
						pl.saveFormats();
						// %colour% is read back from the formats file, so here it becomes "RED".
						p.sendMessage(Colors.chatColor(colourset.replace("%prefix%", Prefix).replace("%colour%", pl.getFormats().getString(p.getName() + ".format"))));
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}else if(clicked.getType() == Material.getMaterial(orangeid) && clicked.getDurability() == orangedata){
					if(p.hasPermission("prideno.colour.orange")){
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						pl.getFormats().set(p.getName() + ".format", "ORANGE");
						pl.saveFormats();
						p.sendMessage(Colors.chatColor(colourset.replace("%prefix%", Prefix).replace("%colour%", pl.getFormats().getString(p.getName() + ".format"))));
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}else if(clicked.getType() == Material.getMaterial(yellowid) && clicked.getDurability() == yellowdata){
					if(p.hasPermission("prideno.colour.yellow")){
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						pl.getFormats().set(p.getName() + ".format", "YELLOW");
						pl.saveFormats();
						p.sendMessage(Colors.chatColor(colourset.replace("%prefix%", Prefix).replace("%colour%", pl.getFormats().getString(p.getName() + ".format"))));
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}else if(clicked.getType() == Material.getMaterial(greenid) && clicked.getDurability() == greendata){
					if(p.hasPermission("prideno.colour.green")){
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						pl.getFormats().set(p.getName() + ".format", "GREEN");
						pl.saveFormats();
						p.sendMessage(Colors.chatColor(colourset.replace("%prefix%", Prefix).replace("%colour%", pl.getFormats().getString(p.getName() + ".format"))));
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}else if(clicked.getType() == Material.getMaterial(blueid) && clicked.getDurability() == bluedata){
					if(p.hasPermission("prideno.colour.blue")){
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						pl.getFormats().set(p.getName() + ".format", "BLUE");
						pl.saveFormats();
						p.sendMessage(Colors.chatColor(colourset.replace("%prefix%", Prefix).replace("%colour%", pl.getFormats().getString(p.getName() + ".format"))));
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}else if(clicked.getType() == Material.getMaterial(purpleid) && clicked.getDurability() == purpledata){
					if(p.hasPermission("prideno.colour.purple")){
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						pl.getFormats().set(p.getName() + ".format", "PURPLE");
						pl.saveFormats();
						p.sendMessage(Colors.chatColor(colourset.replace("%prefix%", Prefix).replace("%colour%", pl.getFormats().getString(p.getName() + ".format"))));
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}else if(clicked.getType() == Material.getMaterial(resetid) && clicked.getDurability() == resetdata){
					if(p.hasPermission("prideno.colour.reset")){
						if(NickCMD.nickedPlayers.contains(p.getUniqueId())){
							NickCMD.nickedPlayers.remove(p.getUniqueId());
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
						}
						// Reset removes the player's whole section, not just ".format". If the
						// player has no entry, nothing is saved and no message is sent.
						if(pl.getFormats().contains(p.getName())){
							pl.getFormats().set(p.getName(), null);
							pl.saveFormats();
							p.sendMessage(Colors.chatColor(colourreset.replace("%prefix%", Prefix)));
						}
					}else{
						p.sendMessage(Colors.chatColor(noperm.replace("%prefix%", Prefix)));
					}
					
				}
			}
		}
	}
	
}
