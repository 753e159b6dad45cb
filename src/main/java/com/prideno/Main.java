/*
 * Plugin entry point that owns six YAML data files in the plugin data folder. Each file is held as
 * a File plus an in-memory YamlConfiguration, with getter and save methods. onEnable sets the
 * paths, copies bundled defaults for missing files and loads them. It then hands off to
 * MainPlugin, which calls back into setupPermission, registerEvents and registerCommands.
 * Listeners and commands get this instance and share the loaded configurations through the
 * getters, so edits stay in memory until the matching save method writes them.
 */
package com.prideno;

import com.prideno.anti.AntiBreak;
import com.prideno.anti.AntiDamage;
import com.prideno.anti.AntiHunger;
import com.prideno.anti.AntiPlace;
import com.prideno.chatformat.ChatFormat;
import com.prideno.cmdblocker.CommandBlocker;
import com.prideno.command.AccountGuardCMD;
import com.prideno.command.BroadcastCMD;
import com.prideno.command.ColoursCMD;
import com.prideno.command.FlyCommand;
import com.prideno.command.GMCommand;
import com.prideno.command.NickCMD;
import com.prideno.command.NightCMD;
import com.prideno.command.ParkourCMD;
import com.prideno.command.ReloadCommand;
import com.prideno.command.ReportCMD;
import com.prideno.command.ReportList;
import com.prideno.command.SetSpawnCommand;
import com.prideno.command.SpawnCommand;
import com.prideno.command.SunCMD;
import com.prideno.command.TPCommand;
import com.prideno.items.Items;
import com.prideno.items.itemsCommand;
import com.prideno.joinmessage.JoinMessage;
import com.prideno.joinmessage.LeaveMessage;
import com.prideno.listeners.CheckIpOnJoin;
import com.prideno.parkour.Plate;
import com.prideno.scoreboard.ScoreBoard;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	
	private File reportsFile = null; 
	private File itemsFile = null;
	private File locationsFile = null;
	private File formatsFile = null;
	private File parkourFile = null;
	private File accountguardipsFile = null;
	/**
	 * Starts as an empty configuration so the getters return non-null before loadYamls replaces
	 * these instances.
	 */
	private YamlConfiguration reports = new YamlConfiguration();
	private YamlConfiguration items = new YamlConfiguration();
	private YamlConfiguration locations = new YamlConfiguration();
	private YamlConfiguration formats = new YamlConfiguration();
	private YamlConfiguration parkour = new YamlConfiguration();
	private YamlConfiguration accountguardips = new YamlConfiguration();



	
	
	
	public void onEnable(){
		
		// getBoolean gives false when the key is absent, so the scoreboard is skipped unless it is
		// set true.
		boolean enabled = getConfig().getBoolean("Scoreboard.enabled");
		
		// Paths must be set before saveDefaultFiles and loadYamls, which both read these fields.
		reportsFile = new File(getDataFolder(), "reports.yml");
		itemsFile = new File(getDataFolder(), "items.yml");
		locationsFile = new File(getDataFolder(), "locations.yml");
		formatsFile = new File(getDataFolder(), "formats.yml");
		parkourFile = new File(getDataFolder(), "parkour.yml");
		accountguardipsFile = new File(getDataFolder(), "accountguardips.yml");
		
		saveDefaultFiles();
		loadYamls();
		
		MainPlugin mainPlugin = new MainPlugin(this);
		mainPlugin.enable();
		if(enabled){
			ScoreBoard scoreBoard = new ScoreBoard(this);
			// A missing or non-numeric Scoreboard.ticks value makes parseInt throw
			// NumberFormatException.
			scoreBoard.createScoreboard(Integer.parseInt(getConfig().getString("Scoreboard.ticks")));
			Bukkit.getConsoleSender().sendMessage("Fedfewffewwewefwwf\nrewrrwwe");
		}
		
	}
	
	public void onDisable(){
		// A new MainPlugin is made only to print the shutdown lines; it holds nothing but this
		// reference.
		MainPlugin mainPlugin = new MainPlugin(this);
		mainPlugin.disable();
	}
	
	/**
	 * Package-private and called from MainPlugin.enable. Each listener is built with this instance
	 * so it can reach config and data files.
	 */
	void registerEvents(){
		PluginManager pm = Bukkit.getPluginManager();

		pm.registerEvents(new Items(this), this);
		pm.registerEvents(new itemsCommand(this), this);
		pm.registerEvents(new JoinMessage(this), this);
		pm.registerEvents(new LeaveMessage(this), this);
		pm.registerEvents(new AntiBreak(this), this);
		pm.registerEvents(new AntiPlace(this), this);
		pm.registerEvents(new AntiHunger(this), this);
		pm.registerEvents(new AntiDamage(this), this);		
		pm.registerEvents(new CommandBlocker(this), this);
		pm.registerEvents(new ChatFormat(this), this);
		pm.registerEvents(new Clickable(this), this);
		pm.registerEvents(new SpawnOnJoin(this), this);
		pm.registerEvents(new Plate(this), this);
		pm.registerEvents(new CheckIpOnJoin(this), this);
	}
	
	
	/**
	 * Every name must be declared in plugin.yml, because getCommand returns null for an undeclared
	 * command.
	 */
	void registerCommands(){
		getCommand("prideno").setExecutor(new ReloadCommand(this));
		getCommand("report").setExecutor(new ReportCMD(this));
		getCommand("reportlist").setExecutor(new ReportList(this));
		getCommand("fly").setExecutor(new FlyCommand(this));
		getCommand("tp").setExecutor(new TPCommand(this));
		getCommand("gamemode").setExecutor(new GMCommand(this));
		getCommand("setspawn").setExecutor(new SetSpawnCommand(this));
		getCommand("spawn").setExecutor(new SpawnCommand(this));
		getCommand("day").setExecutor(new SunCMD(this));
		getCommand("night").setExecutor(new NightCMD(this));
		getCommand("colours").setExecutor(new ColoursCMD(this));
		getCommand("nick").setExecutor(new NickCMD(this));
		getCommand("broadcast").setExecutor(new BroadcastCMD(this));
		getCommand("parkour").setExecutor(new ParkourCMD(this));
		getCommand("accountguard").setExecutor(new AccountGuardCMD(this));
	}
	
	/**
	 * Static and null until setupPermission finds a Vault Permission provider. It stays null if
	 * none is registered.
	 */
	public static Permission permission = null;
	
	void setupPermission(){
		RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
	    if (permissionProvider != null) {
	    	permission = permissionProvider.getProvider();
	    }
	}
	
	/**
	 * A file is copied from the jar only when it is absent, and false also stops saveResource from
	 * overwriting. Each name must exist in the jar, or saveResource throws
	 * IllegalArgumentException.
	 */
	private void saveDefaultFiles(){
		
		if(!reportsFile.exists()){
			saveResource("reports.yml", false);
		}
		
		if(!itemsFile.exists()){
			saveResource("items.yml", false);
		}
		
		if(!locationsFile.exists()){
			saveResource("locations.yml", false);
		}
		
		if(!formatsFile.exists()){
			saveResource("formats.yml", false);
		}
		
		if(!parkourFile.exists()){
			saveResource("parkour.yml", false);
		}
		
		if(!accountguardipsFile.exists()){
			saveResource("accountguardips.yml", false);
		}
		
	}
	
	// Each file loads by itself, so one that cannot be read leaves the others loaded
	private void loadYamls(){
		reports = YamlConfiguration.loadConfiguration(reportsFile);
		items = YamlConfiguration.loadConfiguration(itemsFile);
		locations = YamlConfiguration.loadConfiguration(locationsFile);
		formats = YamlConfiguration.loadConfiguration(formatsFile);
		parkour = YamlConfiguration.loadConfiguration(parkourFile);
		accountguardips = YamlConfiguration.loadConfiguration(accountguardipsFile);
	}
	
	public YamlConfiguration getReports() {
		
		return reports;
	
	}
	
	/**
	 * An IOException is printed and not rethrown, so callers cannot tell that the write failed.
	 * The other save methods behave the same way.
	 */
	public void saveReports() {
		
		try {
			reports.save(reportsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public YamlConfiguration getParkour() {
		
		return parkour;
	
	}
	
	public void saveParkour() {
		
		try {
			parkour.save(parkourFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public YamlConfiguration getItems() {
		
		return items;
	
	}
	
	public void saveItems(){
		
		try {
			items.save(itemsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public YamlConfiguration getLocations() {
		
		return locations;
	
	}
	
	public void saveLocations(){
		
		try {
			locations.save(locationsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Replaces the in-memory instances, so references obtained earlier from a getter keep the old
	 * data. accountguardips is not reloaded here; reloadAccountguardips does that.
	 */
	public void reloadConfigFiles(){
		
		reports = YamlConfiguration.loadConfiguration(reportsFile);
		items = YamlConfiguration.loadConfiguration(itemsFile);
		locations = YamlConfiguration.loadConfiguration(locationsFile);
		formats = YamlConfiguration.loadConfiguration(formatsFile);
		parkour = YamlConfiguration.loadConfiguration(parkourFile);
		reloadConfig();

		
	}
	
	public YamlConfiguration getFormats() {
		
		return formats;
	
	}
	
	/**
	 * Package-private; Clickable calls it after each colour change.
	 */
	void saveFormats(){
		
		try {
			formats.save(formatsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public YamlConfiguration getAccountguardips() {
		
		return accountguardips;
	
	}
	
	public void saveAccountguardips(){
		
		try {
			accountguardips.save(accountguardipsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void reloadAccountguardips(){
		
		accountguardips = YamlConfiguration.loadConfiguration(accountguardipsFile);
	}

}
