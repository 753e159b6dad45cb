// Stand-in for Bukkit's AsyncPlayerPreLoginEvent: a login that a handler may refuse.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
    /**
     * Only two of Bukkit's login results exist here.
     */
    public enum Result {
        ALLOWED, KICK_OTHER
    }

    private final String name;
    private final InetAddress address;
    private Result result = Result.ALLOWED;
    private String message = "";

    public AsyncPlayerPreLoginEvent(String name, InetAddress address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public InetAddress getAddress() {
        return address;
    }

    public Result getLoginResult() {
        return result;
    }

    public String getKickMessage() {
        return message;
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.message = message;
    }
}
