// Stand-in for Bukkit's Objective: a titled set of scored lines.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private DisplaySlot displaySlot;
    /**
     * Starts null, where Bukkit's display name starts as the objective's name.
     */
    private String displayName;

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        displaySlot = slot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    /** The title, then the lines, highest score first. */
    @Override
    public String toString() {
        List<Score> lines = new ArrayList<>(scores.values());
        lines.sort((a, b) -> b.getScore() - a.getScore());
        StringBuilder text = new StringBuilder(displayName);
        for (Score line : lines) {
            text.append(" | ").append(line.getEntry());
        }
        return text.toString();
    }
}
