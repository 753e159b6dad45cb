package com.prideno;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Server;

/**
 * A server folder with the plugin's jar, built from target/classes, in its plugins folder: each
 * run starts the stand-in server there, which loads the plugin afresh, and feeds it console lines.
 */
class Lobby {
    private final Path folder;

    Lobby(Path folder) throws IOException {
        this.folder = folder;
        // Needs the classes compiled first; the jar holds whatever target/classes has then.
        Path classes = Paths.get("target/classes");
        Files.createDirectories(folder.resolve("plugins"));
        try (OutputStream file = Files.newOutputStream(folder.resolve("plugins/Prideno.jar"));
             JarOutputStream jar = new JarOutputStream(file);
             Stream<Path> walk = Files.walk(classes)) {
            List<Path> files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
            for (Path path : files) {
                // Jar entry names use forward slashes, so Windows separators are turned.
                jar.putNextEntry(new JarEntry(classes.relativize(path).toString().replace('\\', '/')));
                Files.copy(path, jar);
            }
        }
    }

    /** Starts the server, feeds it the console lines and runs the edits in between, stops it: what it printed, colour codes kept. */
    String raw(Object... steps) throws IOException {
        // One iterator for all steps: strings are console lines and anything else must be a
        // Runnable, or the cast throws.
        Iterator<Object> next = Arrays.asList(steps).iterator();
        BufferedReader console = new BufferedReader(new StringReader("")) {
            @Override
            public String readLine() {
                // Edits run only when the server asks for its next line, so every earlier line has
                // been handled by then.
                while (next.hasNext()) {
                    Object step = next.next();
                    if (step instanceof String) {
                        return (String) step;
                    }
                    ((Runnable) step).run();
                }
                // No lines left ends the console input, which stops the server.
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush, so nothing printed is lost when the server stops.
        Server.run(folder.toFile(), console, new PrintStream(out, true, "UTF-8"));
        String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // Any printed stack trace fails the test, even when the expected lines are there.
        assertFalse(printed.contains("\tat "), printed);
        return printed;
    }

    /** As raw, with the colour codes taken out. */
    String run(Object... steps) throws IOException {
        return raw(steps).replaceAll("\u00a7.", "");
    }

    /** A file of the plugin's data folder. */
    String file(String name) throws IOException {
        // Throws if the file is missing, so a read also checks that it exists.
        return new String(Files.readAllBytes(folder.resolve("plugins/Prideno/" + name)), StandardCharsets.UTF_8);
    }

    /** A step of a run: changes a file of the data folder, as a server owner edits it. */
    Runnable edit(String name, String from, String to) {
        return () -> {
            try {
                // Each run reuses the folder, so an edit stays for later runs.
                Files.write(folder.resolve("plugins/Prideno/" + name), file(name).replace(from, to).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
