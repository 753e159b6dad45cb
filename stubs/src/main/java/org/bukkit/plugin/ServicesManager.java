// Stand-in for Bukkit's ServicesManager: this server has no service providers (no Vault).
package org.bukkit.plugin;

public class ServicesManager {
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return null;
    }
}
