/*
 * Tests the chest menus opened by /gamemode and /colours: look reports the open inventory with its
 * slots, click picks a slot, and each menu needs its permission both to open and to use.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
    @TempDir
    Path folder;

    @Test
    void gamemodeMenuSetsTheClickedMode() throws IOException {
        // Slot 1 is the diamond block, so the click sets creative; the last look must read no open
        // inventory, so the click also closes the menu.
        String out = new Lobby(folder).run("join Steve", "op Steve", "chat Steve /gamemode", "look Steve", "click Steve 1", "look Steve");
        assertTrue(out.contains("[Steve look] open inventory: Game mode: 1 DIAMOND_BLOCK:0 Creative, 3 GRASS:0 Survival, 5 MAP:0 Adventure, 7 GLASS:0 Spectator"), out);
        assertTrue(out.contains("[Steve] [Prideno] Game mode set to CREATIVE"), out);
        assertTrue(out.contains("[Steve look] game mode: CREATIVE"), out);
        assertTrue(out.endsWith(out.substring(out.lastIndexOf("[Steve look] open inventory: none"))), out);
    }

    @Test
    void coloursMenuColoursTheNameInChatUntilReset() throws IOException {
        Lobby lobby = new Lobby(folder);
        // raw keeps colour codes: slot 0 of the colours menu picks red, which then prefixes the
        // name in chat, even with a percent sign in the message, and slot 8 resets it.
        String out = lobby.raw("join Steve", "op Steve", "chat Steve /colours", "click Steve 0", "look Steve", "chat Steve hi",
                "chat Steve 100%", "chat Steve /colours", "click Steve 8", "chat Steve bye");
        assertTrue(out.contains("[Steve look] open inventory: \u00a78Colours: "), out);
        assertTrue(out.contains("Chat colour set to \u00a7cRED"), out);
        assertTrue(out.contains("[Steve] \u00a7cSteve: hi"), out);
        assertTrue(out.contains("[Steve] \u00a7cSteve: 100%"), out);
        assertTrue(out.contains("Chat colour reset"), out);
        assertTrue(out.contains("[Steve] Steve: bye"), out);
    }

    @Test
    void menusNeedTheirPermissions() throws IOException {
        // Steve has only prideno.open.colours: /gamemode is refused and opens nothing, and
        // /colours opens but clicking a colour is refused, so chat stays uncoloured.
        String out = new Lobby(folder).run("join Steve", "perm Steve prideno.open.colours", "chat Steve /gamemode", "look Steve",
                "chat Steve /colours", "click Steve 0", "chat Steve hi");
        assertTrue(out.contains("[Steve] [Prideno] You do not have permission to do that\n[Steve look]"), out);
        assertTrue(out.contains("[Steve look] open inventory: none"), out);
        assertTrue(out.contains("[Steve] [Prideno] Menu opened\n[Steve] [Prideno] You do not have permission to do that"), out);
        assertTrue(out.contains("[Steve] Steve: hi"), out);
    }
}
