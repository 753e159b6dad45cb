/*
 * Tests reports: /report stores the name and reason in reports.yml under a numeric id, refusing
 * bad targets, reasons and permissions, and /reportlist lists and removes reports and, after a
 * restart, still shows each one with its date.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportTest {
    @TempDir
    Path folder;

    @Test
    void reportIsStored() throws IOException {
        Lobby lobby = new Lobby(folder);
        String out = lobby.run("join Steve", "join Alex", "perm Steve prideno.report", "chat Steve /report Alex Hacking");
        assertTrue(out.contains("[Steve] [Prideno] Your report has been sent"), out);
        // The first report gets id 0, written as the quoted key '0'.
        assertTrue(lobby.file("reports.yml").matches("(?s)Reports:\\s+'0':\\s+Name: Alex\\s+Reason: Hacking.*"), lobby.file("reports.yml"));
    }

    @Test
    void reportRefusals() throws IOException {
        Lobby lobby = new Lobby(folder);
        // Bob is offline, Mod holds prideno.staff and Alex lacks prideno.report; the lowercase
        // steve still counts as Steve himself.
        String out = lobby.run("join Steve", "join Alex", "join Mod", "perm Steve prideno.report", "perm Mod prideno.staff",
                "chat Steve /report Bob Hacking", "chat Steve /report Mod Hacking", "chat Steve /report Alex Lag",
                "chat Steve /report steve Hacking", "chat Alex /report Steve Hacking");
        assertTrue(out.contains("[Steve] [Prideno] Bob is not online"), out);
        assertTrue(out.contains("[Steve] [Prideno] You cannot report Mod, a member of staff"), out);
        // An unknown reason such as Lag is answered with the allowed ones, a line each.
        assertTrue(out.contains("[Steve] [Prideno] Reason: Hacking\n[Steve] [Prideno] Reason: Spam\n[Steve] [Prideno] Reason: Insults"), out);
        assertTrue(out.contains("[Steve] [Prideno] You cannot report yourself"), out);
        assertTrue(out.contains("[Alex] [Prideno] You do not have permission to do that"), out);
        assertFalse(out.contains("report has been sent"), out);
    }

    @Test
    void reportListListsAndRemoves() throws IOException {
        Lobby lobby = new Lobby(folder);
        // After the removal the map is empty, {}; the edit puts in a dateless report under id 3,
        // and prideno all rereads it, so the list shows Date: null.
        String out = lobby.run("join Steve", "join Alex", "op Steve", "chat Steve /reportlist", "chat Steve /report Alex Spam",
                "chat Steve /reportlist", "chat Steve /reportlist remove 0", "chat Steve /reportlist remove 7",
                lobby.edit("reports.yml", "{}", "{'3': {Name: Bob, Reason: Spam}}"), "prideno all", "chat Steve /reportlist");
        assertTrue(out.contains("[Steve] Report #0\n[Steve] Player: Alex Reason: Spam Date: "), out);
        assertTrue(out.contains("[Steve] [Prideno] Report 0 removed"), out);
        assertTrue(out.contains("[Steve] [Prideno] Report 7 does not exist"), out);
        assertTrue(out.contains("[Steve] Report #3\n[Steve] Player: Bob Reason: Spam Date: null"), out);
        assertFalse(lobby.file("reports.yml").contains("Alex"), lobby.file("reports.yml"));
    }

    @Test
    void reportsKeepTheirIdsAndDatesAcrossRestarts() throws IOException, InterruptedException {
        Lobby lobby = new Lobby(folder);
        lobby.run("join Steve", "join Alex", "op Steve", "chat Steve /report Alex Spam", "chat Steve /report Alex Insults");
        // The pause puts the second run's report in a later second than the first run's reports.
        Thread.sleep(1100);
        String out = lobby.run("join Steve", "join Alex", "op Steve", "chat Steve /report Alex Hacking", "chat Steve /reportlist");
        // Spam must still be listed, so the new report took no used id, and the reasons keep their
        // order across both runs.
        Matcher dates = Pattern.compile("Reason: (\\w+) Date: (\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d)").matcher(out);
        StringBuilder reasons = new StringBuilder();
        String first = null;
        String last = null;
        while (dates.find()) {
            reasons.append(dates.group(1)).append(' ');
            first = first == null ? dates.group(2) : first;
            last = dates.group(2);
        }
        assertTrue(reasons.toString().equals("Spam Insults Hacking "), out);
        // first is the oldest report's date and last the new one's; that they differ shows stored
        // dates are read back, not stamped again.
        assertFalse(first.equals(last), out);
    }
}
