// Stand-in for Bukkit's YamlConfiguration: YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public void loadFromString(String text) throws InvalidConfigurationException {
        Object data;
        try {
            data = new Yaml().load(text);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        map = data == null ? new LinkedHashMap<String, Object>() : keysAsStrings((Map<?, ?>) data);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(options).dump(map).getBytes(StandardCharsets.UTF_8));
    }

    /** The file's configuration; a missing file gives an empty one, a bad one is reported. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            if (file.exists()) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    /** Paths are strings, so a key such as a report's number 0 is read as "0". */
    private static Map<String, Object> keysAsStrings(Map<?, ?> data) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? keysAsStrings((Map<?, ?>) value) : value);
        }
        return section;
    }
}
