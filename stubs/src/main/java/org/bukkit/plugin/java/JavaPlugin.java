// Stand-in for Bukkit's JavaPlugin: a plugin jar's main class, its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private File file;
    private File dataFolder;
    private PluginDescriptionFile description;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;
    private boolean enabled;

    /** Called by the server that loaded the jar, before the plugin is enabled. */
    public final void init(Server server, File file, File dataFolder, PluginDescriptionFile description) {
        this.server = server;
        this.file = file;
        this.dataFolder = dataFolder;
        this.description = description;
        for (String name : description.getCommands()) {
            commands.put(name.toLowerCase(), new Command(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public final Server getServer() {
        return server;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    /** The command of plugin.yml with that name, else null. */
    public Command getCommand(String name) {
        // Returns the plain Command made in init, where Bukkit's returns a PluginCommand from the
        // server's command map.
        return commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder; the jar's config.yml gives every key it lacks. */
    public void reloadConfig() {
        YamlConfiguration loaded = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        try {
            byte[] defaults = resource(file, "config.yml");
            if (defaults != null) {
                YamlConfiguration defaultConfig = new YamlConfiguration();
                defaultConfig.loadFromString(new String(defaults, StandardCharsets.UTF_8));
                loaded.setDefaults(defaultConfig);
            }
        } catch (IOException | InvalidConfigurationException e) {
            server.error("Cannot load the default config.yml of " + file, e);
        }
        config = loaded;
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies the jar's resource into the data folder, unless it is there and replace is false. */
    public void saveResource(String resourcePath, boolean replace) {
        try {
            // No check for a null or empty path comes first, unlike Bukkit's, which throws
            // IllegalArgumentException.
            byte[] data = resource(file, resourcePath);
            if (data == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
            }
            File out = new File(dataFolder, resourcePath);
            // An existing file with replace false is skipped silently here, where Bukkit's logs a
            // warning.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), data);
            }
        } catch (IOException e) {
            server.error("Could not save " + resourcePath, e);
        }
    }

    /** The loaded plugin of that class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (JavaPlugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (clazz.isInstance(plugin)) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalArgumentException(clazz + " is not a loaded plugin");
    }

    /** The bytes of a file inside the jar, or null when the jar lacks it. */
    public static byte[] resource(File jar, String name) throws IOException {
        try (JarFile jarFile = new JarFile(jar)) {
            ZipEntry entry = jarFile.getEntry(name);
            if (entry == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = jarFile.getInputStream(entry)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toByteArray();
        }
    }
}
