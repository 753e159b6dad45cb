/*
 * Checks the account guard through joins from given addresses: an added name may then join only
 * from the address it joined from, until it is removed, and accountguard reload reads hand edits
 * to accountguardips.yml.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccountGuardTest {
    @TempDir
    Path folder;

    @Test
    void protectedNameJoinsOnlyFromItsAddressUntilRemoved() throws IOException {
        Lobby lobby = new Lobby(folder);
        // Adding the same name twice must be answered as a duplicate.
        String out = lobby.run("join Steve 10.0.0.7", "accountguard add Steve", "accountguard add Steve");
        assertTrue(out.contains("[Prideno] Player protected\n[Prideno] That player is already protected"), out);
        out = lobby.run("join Steve 10.0.0.8", "join Steve 10.0.0.7", "accountguard remove Steve", "quit Steve",
                "join Steve 10.0.0.8", "look Steve");
        assertTrue(out.contains("Steve could not join: This account is protected\nIt can only join from its own address"), out);
        assertTrue(out.contains("[Prideno] Protection removed"), out);
        assertTrue(out.contains("[Steve look] location"), out);
        // Removal must also drop the name from the saved file.
        assertFalse(lobby.file("accountguardips.yml").contains("Steve"), lobby.file("accountguardips.yml"));
    }

    @Test
    void reloadReadsTheFileAgain() throws IOException {
        Lobby lobby = new Lobby(folder);
        // The edit runs inside the first console read, after start-up has loaded the file, so only
        // the reload makes the new entry count for the joins after it.
        String out = lobby.run(lobby.edit("accountguardips.yml", "KickMessage", "Ips:\n  Alex:\n    ip: 10.0.0.7\nKickMessage"),
                "join Alex 127.0.0.1", "accountguard reload", "join Alex 127.0.0.1", "join Alex 10.0.0.7", "look Alex");
        assertTrue(out.contains("[Prideno] Account guard file reloaded\nAlex could not join: This account is protected"), out);
        assertTrue(out.contains("[Alex look] location"), out);
    }
}
