// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    public PluginDescriptionFile description;
    public File configFile;
    private final FileConfiguration config = new FileConfiguration();

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        try {
            if (configFile.exists()) {
                // Loads into the same object, keeping old values and defaults; Bukkit builds a
                // fresh configuration instead.
                config.load(configFile);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveConfig() {
        try {
            configFile.getParentFile().mkdirs();
            config.save(configFile);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
