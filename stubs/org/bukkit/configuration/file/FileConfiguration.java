// Stand-in for Bukkit's FileConfiguration, handing the work to yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfigurationOptions;

/**
 * Unlike Bukkit's abstract FileConfiguration, this class is concrete and always YAML-backed.
 */
public class FileConfiguration {
    private final YamlConfiguration yaml = new YamlConfiguration();

    public void addDefault(String path, Object value) {
        yaml.addDefault(path, value);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public boolean getBoolean(String path) {
        return yaml.getBoolean(path);
    }

    public YamlConfigurationOptions options() {
        return yaml.options();
    }

    public void load(File file) throws Exception {
        yaml.load(file);
    }

    public void save(File file) throws Exception {
        yaml.save(file);
    }
}
