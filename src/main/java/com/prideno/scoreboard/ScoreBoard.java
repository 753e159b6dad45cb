/*
 * Rebuilds every online player's sidebar on a fixed tick interval from the title and lines in the
 * config, and fills in placeholders for each player.
 */
package com.prideno.scoreboard;

import com.prideno.Main;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreBoard implements Listener {
    private Main pl;
    private int taskID;

    public ScoreBoard(Main pl) {
        this.pl = pl;
    }

    /**
     * The task runs first on the next tick and then every ticks ticks; taskID keeps the
     * scheduler's id.
     */
    public void createScoreboard(int ticks) {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        taskID = scheduler.scheduleSyncRepeatingTask(pl, new Runnable() {
            @Override
            public void run() {
                FileConfiguration config = pl.getConfig();
                for (Player p : Bukkit.getOnlinePlayers()) {
                    actualizarScoreboard(p, config);
                }
            }
        }, 0, ticks);
    }

    /**
     * Each pass builds a fresh scoreboard that replaces the player's previous one, so a line
     * removed from the config disappears on the next pass.
     */
    private void actualizarScoreboard(Player p, FileConfiguration config) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard scoreboard = manager.getNewScoreboard();

        Objective objective = scoreboard.registerNewObjective("prideno", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Scoreboard.title")));


        List<String> list = config.getStringList("Scoreboard.text");
            for (int i = 0; i < list.size(); i++) {
                String listnueva = PlaceholderAPI.setPlaceholders(p, list.get(i));
                list.set(i, listnueva);
                        Score score = objective.getScore(ChatColor.translateAlternateColorCodes('&', list.get(i)));
                        // Scores count down from the list size, so the first line ranks highest
                        // and shows at the top: three lines get 3, 2 and 1. Identical lines share
                        // one entry, which keeps the later line's score.
                        score.setScore(list.size() - i);
            }
                p.setScoreboard(scoreboard);
    }
}
