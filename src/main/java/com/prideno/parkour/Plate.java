/*
 * Times parkour runs that start and end on pressure plates. A gold plate puts the player in the
 * shared playersInParkour list, zeroes their count in time and starts a repeating timer task whose
 * id goes into tasks. An iron plate takes the player out, cancels that task, and shows the end
 * title and a completion message. The timer stops itself once its player has left the list or its
 * id is no longer the one stored for them. Nothing counts until both Parkour.Spawn and
 * Parkour.Final exist in the parkour configuration.
 */
package com.prideno.parkour;

import com.prideno.Main;
import com.prideno.utility.ActionBar;
import com.prideno.utility.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Plate implements Listener {
    private Main pl;

    public Plate(Main pl) {
        this.pl = pl;
    }

    /**
     * Static, so every Plate instance and any other class see the same set of players who are
     * mid-run.
     */
    public static List<UUID> playersInParkour = new ArrayList<>();
    // Each run's seconds and timer task, by player
    private Map<UUID, Integer> time = new HashMap<>();
    private Map<UUID, Integer> tasks = new HashMap<>();

    @EventHandler
    public void onPlate(PlayerInteractEvent event){
        Player p = event.getPlayer();
        Action action = event.getAction();
        Block block = event.getClickedBlock();

        String parkourcompleted = pl.getConfig().getString("Messages.parkourcompleted");
        String Prefix = pl.getConfig().getString("Prefix");

            // Stepping on a pressure plate fires a PHYSICAL interaction, so clicks are ignored
            // here.
            if (action.equals(Action.PHYSICAL)) {

                if (pl.getParkour().getConfigurationSection("Parkour.Spawn") != null) {
                    if (pl.getParkour().getConfigurationSection("Parkour.Final") != null) {

                        if (block.getType() == Material.GOLD_PLATE) {
                            // A player already in a run is skipped, so stepping on the gold plate
                            // again does not restart their timer.
                            if (!playersInParkour.contains(p.getUniqueId())) {

                                boolean enabled = pl.getConfig().getBoolean("Parkour.StartTitle.enabled");
                                final boolean aenabled = pl.getConfig().getBoolean("Parkour.ActionBar.enabled");

                                playersInParkour.add(p.getUniqueId());
                                // Resets the count left from any earlier run, because finishing
                                // leaves the old value in the map.
                                time.put(p.getUniqueId(), 0);

                                if (enabled) {
                                    sendStartTitle(p);
                                }

                                 // Counts seconds and shows the elapsed time in the action bar,
                                 // until its run ends on the iron plate or its player leaves
                                 final int[] task = new int[1];
                                 // The id is held in a one-element array because the anonymous
                                 // task must read its own id, and that id is only known after
                                 // scheduling returns.
                                 task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
                                     @Override
                                     public void run() {
                                         // Only the task recorded for this player in tasks keeps
                                         // counting; any other task, or a task whose player is out
                                         // of the list, cancels itself.
                                         if (!playersInParkour.contains(p.getUniqueId()) || tasks.get(p.getUniqueId()) != task[0]) {
                                             Bukkit.getScheduler().cancelTask(task[0]);
                                             return;
                                         }
                                         // With a 0-tick delay and a 20-tick period, the task runs
                                         // on the next tick and then every 20 ticks. The count
                                         // therefore reads 1 at once and reads 3 after 40 more
                                         // ticks.
                                         time.put(p.getUniqueId(), time.get(p.getUniqueId()) + 1);
                                         String parkourtime = pl.getConfig().getString("Messages.parkourtime");

                                         if (aenabled) {
                                             ActionBar.sendActionBar(p, Colors.chatColor(parkourtime
                                                     .replace("%prefix%", Prefix).replace("%time%", String.valueOf(time.get(p.getUniqueId())))));
                                         }
                                     }
                                 }, 0L, 20L);
                                 // This runs before the task's first run, because the handler and
                                 // sync tasks share the main thread and the task starts on a later
                                 // tick.
                                 tasks.put(p.getUniqueId(), task[0]);
                            }

                        } else if (block.getType() == Material.IRON_PLATE) {
                            // Only a player who is in a run can finish; otherwise the iron plate
                            // does nothing.
                            if (playersInParkour.contains(p.getUniqueId())) {
                                boolean enabled = pl.getConfig().getBoolean("Parkour.EndTitle.enabled");

                                playersInParkour.remove(p.getUniqueId());
                                // Cancels only this player's timer.
                                Bukkit.getScheduler().cancelTask(tasks.remove(p.getUniqueId()));

                                if (enabled) {
                                    // The subtitle shows the finished count of this run.
                                    sendFinalTitle(p, pl.getConfig().getString("Messages.parkourfinalsubtitle").replace("%time%", String.valueOf(time.get(p.getUniqueId()))));
                                }

                                // The completion message is sent whether or not the end title is
                                // enabled.
                                p.sendMessage(Colors.chatColor(parkourcompleted.replace("%prefix%", Prefix)));
                            }
                        }
                    }
                }
        }
    }

    /**
     * Reads the start title, the subtitle and the StartTitle timings from the config. It then
     * sends a title packet and a subtitle packet over the player's connection through the server's
     * 1.8 internals, so the player must be a CraftPlayer.
     */
    private void sendStartTitle(Player p){

        String title = pl.getConfig().getString("Messages.parkourspawntitle");
        String subtitle = pl.getConfig().getString("Messages.parkourspawnsubtitle");
        int fadein = pl.getConfig().getInt("Parkour.StartTitle.fadein");
        int duration = pl.getConfig().getInt("Parkour.StartTitle.duration");
        int fadeout = pl.getConfig().getInt("Parkour.StartTitle.fadeout");


        // The colored text is placed inside a JSON string, with its quotes and backslashes
        // escaped. Fade in, stay and fade out are in ticks.
        PacketPlayOutTitle packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Colors.chatColor(title).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), fadein, duration,fadeout);
        // The subtitle packet uses the same fade and stay times as the title packet.
        PacketPlayOutTitle subpacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Colors.chatColor(subtitle).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), fadein, duration,fadeout);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(subpacket);
    }

    /**
     * Sends the end title from Messages.parkourfinaltitle with the EndTitle timings. The caller
     * passes the subtitle already filled in, for example with %time% replaced by 42.
     */
    private void sendFinalTitle(Player p, String subtitle){

        String title = pl.getConfig().getString("Messages.parkourfinaltitle");
        int fadein = pl.getConfig().getInt("Parkour.EndTitle.fadein");
        int duration = pl.getConfig().getInt("Parkour.EndTitle.duration");
        int fadeout = pl.getConfig().getInt("Parkour.EndTitle.fadeout");

        // A title of say "hi" becomes {"text": "say \"hi\""} before it is parsed.
        PacketPlayOutTitle packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Colors.chatColor(title).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), fadein, duration,fadeout);
        PacketPlayOutTitle subpacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Colors.chatColor(subtitle).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), fadein, duration,fadeout);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(subpacket);
    }
}
