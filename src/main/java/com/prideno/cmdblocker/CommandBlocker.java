package com.prideno.cmdblocker;

import com.prideno.Main;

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
        // The command list is read as one string, so the checks below are substring tests against
        // the full message, including the slash and any arguments.
        String commands = pl.getConfig().getString("CommandBlocker.commands");
        boolean enabled = pl.getConfig().getBoolean("CommandBlocker.enabled");
        if (enabled){
            if (mode.equalsIgnoreCase("whitelist")){
                // In whitelist mode, a message that is not contained in the commands string is
                // cancelled.
                if (!commands.contains(e.getMessage())){
                    e.setCancelled(true);
                }
            }else if (mode.equalsIgnoreCase("blacklist")){
                if (commands.contains(e.getMessage())){
                    e.setCancelled(true);
                }
            }
        }
    }
}
