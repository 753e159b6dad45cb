/*
 * Prints console banners for plugin start and stop. On start, it also drives Main's setup in a
 * fixed order: permission lookup, listener and command registration, then writing the default
 * config. It reports whether PlaceholderAPI is enabled.
 */
package com.prideno;

import com.prideno.utility.Colors;
import com.prideno.utility.GetConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;

class MainPlugin implements Listener {
	
	private Main pl;
	
	MainPlugin(Main pl){
		this.pl = pl;
	}
	
	void enable(){
		PluginDescriptionFile des = pl.getDescription();
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		String Prefix = GetConfig.getPrefix();
		// Runs before listeners and commands are registered, so Main.permission is already set or
		// left null when they are built.
		pl.setupPermission();
        pl.registerEvents();
        pl.registerCommands();
        pl.saveDefaultConfig();
        // The check only picks which console line is printed.
        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
        	Bukkit.getConsoleSender().sendMessage(Prefix + ChatColor.WHITE + "PlaceholderAPI encontrado, integrando...");
        }else{
        	Bukkit.getConsoleSender().sendMessage(Prefix + Colors.chatColor("&cNo se pudo integrar PlaceholderAPI"));
        }
		console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&aActivated"));
        // getAuthors is a list, so its toString prints it in brackets, such as "[name]".
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&cPlugin by &e" + des.getAuthors()));
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&cVersion &e" + des.getVersion()));
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
	}
	
	void disable(){
		PluginDescriptionFile des = pl.getDescription();
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		String Prefix = GetConfig.getPrefix();
		console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&cDeactivated"));
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&bPlugin by &c" + des.getAuthors()));
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&bVersion &c" + des.getVersion()));
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
	}


}
