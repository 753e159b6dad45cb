// Stand-in for Bukkit's RegisteredServiceProvider: a registered service.
package org.bukkit.plugin;

public interface RegisteredServiceProvider<T> {
    T getProvider();
}
