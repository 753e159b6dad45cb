/*
 * Tests start-up and reload: the plugin starts and stops, knows its commands, writes its data
 * files, survives a broken one, and /prideno reloads config.yml, or every file with all.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path folder;

    @Test
    void startWritesTheDataFolderRegistersCommandsAndStops() throws IOException {
        Lobby lobby = new Lobby(folder);
        // Each name is a command typed at the console with no arguments; the join checks that the
        // listeners are registered.
        String out = lobby.run("prideno", "report", "reportlist", "fly", "tp", "gamemode", "setspawn", "spawn", "day",
                "night", "colours", "nick", "broadcast", "parkour", "accountguard", "join Steve");
        assertTrue(out.contains("[Prideno] Activated"), out);
        assertTrue(out.contains("[Prideno] Deactivated"), out);
        assertFalse(out.contains("Unknown command"), out);
        assertTrue(out.contains("[Steve] [+] Steve"), out);
        // file throws when a file is missing, so this fails for any file not written.
        for (String file : new String[] {"config.yml", "reports.yml", "items.yml", "locations.yml", "formats.yml", "parkour.yml", "accountguardips.yml"}) {
            lobby.file(file);
        }
    }

    @Test
    void aBrokenDataFileLeavesTheOthersLoaded() throws IOException {
        Lobby lobby = new Lobby(folder);
        // Replacing the empty string inserts the text at every position, leaving reports.yml
        // unparseable; the next start must print no stack trace and still give the hotbar items.
        lobby.run(lobby.edit("reports.yml", "", "Reports: ["));
        String out = lobby.run("join Steve", "look Steve");
        assertTrue(out.contains("[Steve look] inventory: Inventory: 0 COMPASS:0 Spawn, 1 BOOK:0 Info\n"), out);
    }

    @Test
    void pridenoReloadsTheConfigAndWithAWordEveryFile() throws IOException {
        Lobby lobby = new Lobby(folder);
        // After the edits, /prideno alone picks up the new fly message, while the book keeps its
        // old text until /prideno all.
        String out = lobby.run("join Steve", "op Steve", lobby.edit("config.yml", "Fly enabled", "Wings on"),
                lobby.edit("items.yml", "Welcome to the lobby!", "Rules: be nice"), "chat Steve /prideno", "chat Steve /fly",
                "use Steve 1", "chat Steve /prideno all", "use Steve 1");
        assertTrue(out.contains("[Steve] [Prideno] Configuration reloaded"), out);
        assertTrue(out.contains("[Steve] [Prideno] Wings on"), out);
        assertTrue(out.contains("[Steve] Welcome to the lobby!\n[Steve] [Prideno] Configuration reloaded\n[Steve] Rules: be nice"), out);
        assertTrue(lobby.run("join Alex", "chat Alex /prideno").contains("[Alex] [Prideno] You do not have permission to do that"));
    }
}
