// Stand-in for Bukkit's PluginManager: the loaded plugins, and events handed to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final Listener listener;
        final Method method;
        final JavaPlugin plugin;

        Handler(Listener listener, Method method, JavaPlugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }

        int priority() {
            return method.getAnnotation(EventHandler.class).priority().ordinal();
        }
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /** PlaceholderAPI counts as enabled: its stand-in is part of this server. */
    public boolean isPluginEnabled(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getDescription().getName().equals(name) && plugin.isEnabled()) {
                return true;
            }
        }
        return name.equals("PlaceholderAPI");
    }

    /**
     * Each public @EventHandler method of the listener gets the events of its parameter's type. As
     * on a server, the methods are taken from a hash set, so one listener's handlers of the same
     * priority run in no order that the code sets.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : new HashSet<>(Arrays.asList(listener.getClass().getMethods()))) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                // Unlike Bukkit, which refuses listeners of a disabled plugin, this registers
                // them, and callEvent skips them while the plugin stays disabled.
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    /** Calls the handlers lowest priority first; a cancelled event still reaches the later ones. */
    public void callEvent(Event event) {
        List<Handler> called = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event) && handler.plugin.isEnabled()) {
                called.add(handler);
            }
        }
        called.sort(Comparator.comparingInt(Handler::priority));
        for (Handler handler : called) {
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Bukkit.getServer().error("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.plugin.getDescription().getName(), e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}
