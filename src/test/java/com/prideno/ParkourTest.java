/*
 * Tests the parkour timer: the two /parkour points are the plates Steve stands on, the gold plate
 * starts a timed run shown in titles and the action bar, and the iron plate ends it.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourTest {
    @TempDir
    Path folder;

    /** Gold plate at 0 64 0, iron plate at 5 64 0, both set with /parkour by Steve. */
    private static final String[] COURSE = {"join Steve", "op Steve", "setblock world 0 64 0 GOLD_PLATE",
        "setblock world 5 64 0 IRON_PLATE", "chat Steve /parkour spawn", "move Steve world 5 64 0", "chat Steve /parkour final",
        "move Steve world 0 64 0"};

    /**
     * Puts COURSE ahead of the given lines, so the setup always runs first; callers cast the
     * result to Object[] so it is passed as the steps array itself.
     */
    private static String[] course(String... lines) {
        String[] all = new String[COURSE.length + lines.length];
        System.arraycopy(COURSE, 0, all, 0, COURSE.length);
        System.arraycopy(lines, 0, all, COURSE.length, lines.length);
        return all;
    }

    @Test
    void runFromTheGoldToTheIronPlateIsTimed() throws IOException {
        // After 21 ticks the bar has shown 1s and 2s, and the completion title gives the same 2s.
        String out = new Lobby(folder).run((Object[]) course("step Steve", "tick 21", "move Steve world 5 64 0", "step Steve"));
        assertTrue(out.contains("[Steve] [Prideno] Parkour spawn set"), out);
        assertTrue(out.contains("[Steve] [Prideno] Parkour final set"), out);
        assertTrue(out.contains("[Steve title] Parkour\n[Steve subtitle] Good luck!"), out);
        assertTrue(out.contains("[Steve action bar] [Prideno] Time: 1s\n[Steve action bar] [Prideno] Time: 2s\n"), out);
        assertTrue(out.contains("[Steve title] Completed\n[Steve subtitle] Time: 2s\n[Steve] [Prideno] Parkour completed!"), out);
    }

    @Test
    void eachRunCountsAloneAndEndingOneStopsNothingElse() throws IOException {
        // Steve finishing must not stop Alex, Alex quitting ends his run, and his new step starts
        // from zero; Bob never steps on a plate, so no one reaches 3s.
        String out = new Lobby(folder).run((Object[]) course("join Alex", "step Steve", "step Alex", "tick 21",
                "move Steve world 5 64 0", "step Steve", "quit Alex", "join Alex", "step Alex", "join Bob", "tick 20", "look Bob"));
        assertTrue(out.contains("[Steve subtitle] Time: 2s"), out);
        // Alex's single 2s comes from his first run.
        assertTrue(out.split("\\[Alex action bar\\] \\[Prideno\\] Time: 2s", -1).length == 2, out);
        assertTrue(out.contains("[Alex action bar] [Prideno] Time: 1s\n[Bob look]"), out);
        assertFalse(out.contains("Time: 3s"), out);
        assertTrue(out.contains("[Bob look] sidebar: Lobby | Player: Bob | Online: 3"), out);
    }

    @Test
    void parkourPointsNeedTheirPlatesAndAreSetOnce() throws IOException {
        // Without a gold plate below, spawn is refused; once the plate is placed the point is set,
        // and a third try is refused as already set.
        String out = new Lobby(folder).run("join Steve", "op Steve", "chat Steve /parkour spawn",
                "setblock world 0 64 0 GOLD_PLATE", "chat Steve /parkour spawn", "chat Steve /parkour spawn");
        assertTrue(out.contains("[Steve] [Prideno] Stand on a gold plate for the spawn and an iron plate for the final"), out);
        assertTrue(out.contains("[Steve] [Prideno] Parkour spawn set\n[Steve] [Prideno] That parkour point is already set"), out);
    }
}
