/*
 * On each join, teleports the player to the spawn stored under Locations.Spawn in Main's locations
 * file, if teleport-on-join is enabled and that world is loaded. When teleport is enabled but the
 * spawn is missing or its world is not loaded, it sends the spawnnotconfigured message instead.
 */
package com.prideno;

import com.prideno.utility.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SpawnOnJoin implements Listener{
	
	Main pl;
	
	public SpawnOnJoin(Main pl){
		this.pl = pl;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		String Prefix = pl.getConfig().getString("Prefix");
		String spawntp = pl.getConfig().getString("LobbySettings.TeleportOnJoin.Message.message");
		Boolean enabled = pl.getConfig().getBoolean("LobbySettings.TeleportOnJoin.enabled");
		Boolean menabled = pl.getConfig().getBoolean("LobbySettings.TeleportOnJoin.Message.enabled");
		String spawnnotconfigured = pl.getConfig().getString("Messages.spawnnotconfigured");
		
		// Both the section and a loaded world named by Locations.Spawn.World are required.
		if(pl.getLocations().getConfigurationSection("Locations.Spawn") != null && Bukkit.getWorld(pl.getLocations().getString("Locations.Spawn.World")) != null){
			if(enabled){
				String w = pl.getLocations().getString("Locations.Spawn.World");
				double x = pl.getLocations().getDouble("Locations.Spawn.X");
				double y = pl.getLocations().getDouble("Locations.Spawn.Y");
				double z = pl.getLocations().getDouble("Locations.Spawn.Z");
				double pitch = pl.getLocations().getDouble("Locations.Spawn.Pitch");
				double yaw = pl.getLocations().getDouble("Locations.Spawn.Yaw");
				// Location takes yaw before pitch, so the stored values are passed in that order;
				// both are narrowed from double to float.
				Location l = new Location( Bukkit.getWorld(w), x, y, z, (float) yaw, (float) pitch);
				p.teleport(l);
				if(menabled){
					// The optional join message is sent only after the teleport call.
					p.sendMessage(Colors.chatColor(spawntp.replace("%prefix%", Prefix)));
				}
			}
		}else if(enabled){
			p.sendMessage(Colors.chatColor(spawnnotconfigured.replace("%prefix%", Prefix)));
		}
	}
	
}
