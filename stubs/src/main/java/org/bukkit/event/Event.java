// Stand-in for Bukkit's Event; every event here can be cancelled, as the plugin's are.
package org.bukkit.event;

public abstract class Event {
    /**
     * Unlike Bukkit, any event can be cancelled, not only Cancellable ones.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
