/*
 * Covers what a joining player meets: hotbar items, lobby world protection, the command blocker in
 * both modes, chat and join formats, and the sidebar. A 'cancelled:' line marks an event the
 * plugin cancelled.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LobbyTest {
    @TempDir
    Path folder;

    @Test
    void lobbyItemsAreGivenAndRunTheirCommandOrMessage() throws IOException {
        // Slot 0 is the compass that runs /spawn, answered here with the unset-spawn message, and
        // slot 1 is the book that prints its text; the drop is cancelled.
        String out = new Lobby(folder).run("join Steve", "perm Steve prideno.spawn", "look Steve", "use Steve 0", "use Steve 1",
                "drop Steve", "look Steve");
        assertTrue(out.contains("[Steve look] inventory: Inventory: 0 COMPASS:0 Spawn, 1 BOOK:0 Info\n"), out);
        assertTrue(out.contains("[Steve] [Prideno] The spawn is not set, use /setspawn\n[Steve] Welcome to the lobby!\ncancelled: drop Steve\n"), out);
        // No inventory may begin at slot 1, so slot 0 is never emptied by using or dropping.
        assertFalse(out.contains("inventory: Inventory: 1 BOOK"), out);
    }

    @Test
    void lobbyWorldsAreProtected() throws IOException {
        // Steve stays in world, so each action is cancelled; only break and place tell him why.
        String out = new Lobby(folder).run("join Steve", "break Steve", "place Steve", "hurt Steve", "hunger Steve", "look Steve");
        assertTrue(out.contains("[Steve] [Prideno] You cannot break blocks here\ncancelled: break Steve\n"
                + "[Steve] [Prideno] You cannot place blocks here\ncancelled: place Steve\ncancelled: hurt Steve\ncancelled: hunger Steve\n"
                + "[Steve look] location"), out);
        assertTrue(out.contains("[Steve look] health: 20.0, food 20"), out);
    }

    @Test
    void otherWorldsAreNotProtected() throws IOException {
        String out = new Lobby(folder).run("join Steve", "move Steve world_nether 0 64 0", "place Steve", "break Steve",
                "hurt Steve", "hunger Steve", "look Steve");
        assertFalse(out.contains("cancelled"), out);
        // Outside the lobby world nothing is cancelled, so one hurt and one hunger step each cost
        // a point.
        assertTrue(out.contains("[Steve look] health: 19.0, food 19"), out);
    }

    @Test
    void commandBlockerBlacklistBlocksTheListedCommands() throws IOException {
        // The blacklist compares the first word: /plugins is blocked with an argument too, /p and
        // /fly pass, and the Unknown command after the second /plugins comes from /p.
        String out = new Lobby(folder).run("join Steve", "chat Steve /plugins", "chat Steve /fly", "chat Steve /plugins all", "chat Steve /p");
        assertTrue(out.contains("cancelled: chat Steve /plugins\n"), out);
        assertTrue(out.contains("cancelled: chat Steve /plugins all\n[Steve] Unknown command"), out);
        assertFalse(out.contains("cancelled: chat Steve /p\n"), out);
        assertFalse(out.contains("cancelled: chat Steve /fly"), out);
    }

    @Test
    void commandBlockerWhitelistBlocksTheOthers() throws IOException {
        Lobby lobby = new Lobby(folder);
        // The mode is switched before prideno reloads config.yml; as a whitelist it lets /plugins
        // through to the server and cancels /fly and /plug, so a prefix does not match.
        String out = lobby.run(lobby.edit("config.yml", "mode: blacklist", "mode: whitelist"), "prideno", "join Steve",
                "chat Steve /plugins", "chat Steve /fly", "chat Steve /plug");
        assertTrue(out.contains("[Steve] Unknown command. Type \"/help\" for help.\ncancelled: chat Steve /fly\ncancelled: chat Steve /plug\n"), out);
    }

    @Test
    void chatUsesTheFormatWithTheDisplayName() throws IOException {
        // Percent signs in both the nick and the message must come through unchanged, as nick,
        // colon, message, to each player and the console.
        String out = new Lobby(folder).run("join Steve", "join Alex", "perm Steve prideno.nick", "chat Steve /nick Stevie", "chat Steve hi all",
                "chat Steve /nick 100%", "chat Steve 50% off");
        assertTrue(out.contains("[Steve] Stevie: hi all\n[Alex] Stevie: hi all\nStevie: hi all\n"), out);
        assertTrue(out.contains("[Alex] 100%: 50% off\n"), out);
    }

    @Test
    void joinAndQuitMessagesAndFoodOnJoin() throws IOException {
        Lobby lobby = new Lobby(folder);
        // foodlevel is set to 15 before the reload, so Alex's join shows the new value was
        // applied; the default joined and left lines must not appear.
        String out = lobby.run(lobby.edit("config.yml", "foodlevel: 20", "foodlevel: 15"), "prideno", "join Steve", "join Alex",
                "look Alex", "quit Alex");
        assertTrue(out.contains("[Steve] [+] Alex\n[Alex] [+] Alex\n[+] Alex\n"), out);
        assertTrue(out.contains("[Alex look] health: 20.0, food 15"), out);
        assertTrue(out.contains("[Steve] [-] Alex\n[Alex] [-] Alex\n[-] Alex\n"), out);
        assertFalse(out.contains("joined the game") || out.contains("left the game"), out);
    }

    @Test
    void scoreboardSidebarRefreshesEveryTicks() throws IOException {
        // Online: 2 must appear exactly twice: after the first tick, and after tick 19, when Alex
        // has quit but the sidebar is not yet redrawn; one more tick brings Online: 1, which must
        // be the last sidebar printed.
        String out = new Lobby(folder).run("join Steve", "join Alex", "tick", "look Steve", "quit Alex", "tick 19", "look Steve",
                "tick", "look Steve");
        assertTrue(out.contains("[Steve look] sidebar: Lobby | Player: Steve | Online: 2\n"), out);
        assertTrue(out.endsWith(out.substring(out.lastIndexOf("[Steve look] sidebar: Lobby | Player: Steve | Online: 1\n"))), out);
        assertTrue(out.split("Online: 2", -1).length == 3, out);
    }
}
