// Stand-in for Bukkit's ConsoleCommandSender: prints what it is sent, and has every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
