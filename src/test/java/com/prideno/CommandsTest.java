/*
 * Runs the lobby commands as players: a chat line starting with a slash is a command from that
 * player, and each look prints the player's location, world time, game mode, flight and names, so
 * the test can see what a command changed.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    @TempDir
    Path folder;

    @Test
    void flyToggles() throws IOException {
        // Only prideno.fly is granted, not op; the two looks show flight switched on and then off.
        String out = new Lobby(folder).run("join Steve", "perm Steve prideno.fly", "chat Steve /fly", "look Steve", "chat Steve /fly", "look Steve");
        assertTrue(out.contains("[Steve] [Prideno] Fly enabled\n[Steve look] location: world 0.0 64.0 0.0 0.0 0.0, time 0\n"
                + "[Steve look] game mode: SURVIVAL, allow flight true, flying true"), out);
        assertTrue(out.contains("[Steve] [Prideno] Fly disabled\n[Steve look] location: world 0.0 64.0 0.0 0.0 0.0, time 0\n"
                + "[Steve look] game mode: SURVIVAL, allow flight false, flying false"), out);
    }

    @Test
    void tpMovesPlayersToPlayersAndToCoordinates() throws IOException {
        // Moving Alex into world_nether first means Steve ends up there too, so the later /tp to
        // coordinates must keep his current world; -2.5 shows that fractions are read.
        String out = new Lobby(folder).run("join Steve", "join Alex", "op Steve", "move Alex world_nether 10 70 10",
                "tp Steve Alex", "look Steve", "chat Steve /tp 1 65 -2.5", "look Steve", "chat Steve /tp Alex Steve", "look Alex");
        assertTrue(out.contains("[Prideno] Steve has been teleported to Alex\n[Steve look] location: world_nether 10.0 70.0 10.0"), out);
        assertTrue(out.contains("[Steve] [Prideno] Teleported to 1 65 -2.5\n[Steve look] location: world_nether 1.0 65.0 -2.5"), out);
        assertTrue(out.contains("[Steve] [Prideno] Alex has been teleported to Steve\n[Alex look] location: world_nether 1.0 65.0 -2.5"), out);
    }

    @Test
    void tpWithThreeWordsThatAreNeitherPlayersNorNumbersShowsTheUsage() throws IOException {
        // Three words that are neither players nor numbers give both usage lines, and the look
        // proves Steve stayed at 0 64 0.
        String out = new Lobby(folder).run("join Steve", "op Steve", "chat Steve /tp up down left", "look Steve");
        assertTrue(out.contains("[Steve] [Prideno] /Tp (Player) (Player)\n[Steve] [Prideno] /Tp (x) (y) (z)\n"
                + "[Steve look] location: world 0.0 64.0 0.0"), out);
    }

    @Test
    void setspawnSpawnAndTheTeleportOnJoin() throws IOException {
        Lobby lobby = new Lobby(folder);
        // /setspawn keeps yaw and pitch too, and /spawn from world_nether must cross worlds.
        String out = lobby.run("join Steve", "op Steve", "move Steve world 10 70 10", "chat Steve /setspawn",
                "move Steve world_nether 0 0 0", "chat Steve /spawn", "look Steve");
        assertTrue(out.contains("[Steve] [Prideno] Spawn set at world 10.0 70.0 10.0 0.0 0.0"), out);
        assertTrue(out.contains("[Steve] [Prideno] Teleported to the spawn\n[Steve look] location: world 10.0 70.0 10.0"), out);
        // A second run starts the server again, so Alex's join shows the spawn was saved and is
        // used as the teleport on join.
        out = lobby.run("join Alex", "look Alex");
        assertTrue(out.contains("[Alex] [Prideno] Welcome to the lobby\n[Alex look] location: world 10.0 70.0 10.0"), out);
    }

    @Test
    void aSpawnInAWorldNotLoadedCountsAsNotSet() throws IOException {
        Lobby lobby = new Lobby(folder);
        // The edit points the saved spawn at a world that is not loaded, and prideno all rereads
        // the files; /spawn and the join teleport then report the spawn as unset and leave players
        // where they stand.
        String out = lobby.run("join Steve", "op Steve", "chat Steve /setspawn", lobby.edit("locations.yml", "World: world", "World: lobby"),
                "prideno all", "move Steve world_nether 5 70 5", "chat Steve /spawn", "look Steve", "join Alex", "look Alex");
        assertTrue(out.contains("[Steve] [Prideno] The spawn is not set, use /setspawn\n[Steve look] location: world_nether 5.0 70.0 5.0"), out);
        assertTrue(out.contains("[Alex] [Prideno] The spawn is not set, use /setspawn\n[Alex look] location: world 0.0 64.0 0.0"), out);
    }

    @Test
    void dayAndNightSetTheTimeOfThePlayersWorld() throws IOException {
        // The time is set in world_nether, where Steve stands: 13000 for night, 1000 for day.
        String out = new Lobby(folder).run("join Steve", "op Steve", "move Steve world_nether 0 64 0", "chat Steve /night",
                "look Steve", "chat Steve /day", "look Steve");
        assertTrue(out.contains("[Steve] [Prideno] Time set to night\n[Steve look] location: world_nether 0.0 64.0 0.0 0.0 0.0, time 13000"), out);
        assertTrue(out.contains("[Steve] [Prideno] Time set to day\n[Steve look] location: world_nether 0.0 64.0 0.0 0.0 0.0, time 1000"), out);
    }

    @Test
    void nickSetsTheDisplayAndListName() throws IOException {
        // raw keeps the colour codes: &a becomes the section-sign code in both the display and
        // list name, and the reply puts a reset code before the nick.
        String out = new Lobby(folder).raw("join Steve", "perm Steve prideno.nick", "chat Steve /nick &aStevie", "look Steve");
        assertTrue(out.contains("Your nick is now \u00a7r\u00a7aStevie"), out);
        assertTrue(out.contains("[Steve look] display name: \u00a7aStevie, list name \u00a7aStevie"), out);
    }

    @Test
    void broadcastGoesToEveryone() throws IOException {
        // Each player and the console get the line, with &c taken out by run and a space left
        // after the text.
        String out = new Lobby(folder).run("join Steve", "join Alex", "broadcast Server &crestarts soon");
        assertTrue(out.contains("[Steve] [Broadcast] Server restarts soon \n[Alex] [Broadcast] Server restarts soon \n"
                + "[Broadcast] Server restarts soon \n"), out);
    }
}
