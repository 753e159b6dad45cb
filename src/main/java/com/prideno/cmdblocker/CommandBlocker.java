package com.prideno.cmdblocker;

import com.prideno.Main;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Blocks or allows commands depending on the configured mode. Any mode other than whitelist or
 * blacklist blocks nothing.
 */
public class CommandBlocker implements Listener {
    Main pl;

    public CommandBlocker(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        String mode = pl.getConfig().getString("CommandBlocker.mode");
        // The checks below compare the typed command, with its slash and without its arguments,
        // to each listed command.
        List<String> commands = pl.getConfig().getStringList("CommandBlocker.commands");
        String command = e.getMessage().split(" ")[0];
        boolean enabled = pl.getConfig().getBoolean("CommandBlocker.enabled");
        if (enabled){
            if (mode.equalsIgnoreCase("whitelist")){
                // In whitelist mode, a command that is not listed is cancelled.
                if (!commands.contains(command)){
                    e.setCancelled(true);
                }
            }else if (mode.equalsIgnoreCase("blacklist")){
                if (commands.contains(command)){
                    e.setCancelled(true);
                }
            }
        }
    }
}
