// Stand-in for a Minecraft server, with the example session in main.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<Player> players = new ArrayList<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final YamlConfiguration pluginYml;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        pluginYml = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(pluginYml.getString("main")).getConstructor().newInstance();
        plugin.description = new PluginDescriptionFile(pluginYml.getString("version"), List.of(pluginYml.getString("author")));
        plugin.configFile = new File(pluginsFolder, pluginYml.getString("name") + "/config.yml");
        plugin.reloadConfig();
        plugin.onEnable();
    }

    /**
     * The owner is ignored here, unlike Bukkit, which ties handlers to the plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    private <E> E fire(E event) throws Exception {
        for (var handler : handlers.entrySet()) {
            // Handlers run in getMethods order with no priority here, unlike Bukkit.
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
        return event;
    }

    public void broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
    }

    public Player join(String name, boolean op) throws Exception {
        Player player = new Player(name, op);
        players.add(player);
        fire(new PlayerJoinEvent(player));
        return player;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        if (pluginYml.contains("commands." + words[0])) {
            // The result is dropped here; Bukkit shows the usage when onCommand returns false.
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public PlayerDeathEvent kill(Player player, Player killer) throws Exception {
        player.killer = killer;
        PlayerDeathEvent death = fire(new PlayerDeathEvent(player));
        if (!death.keepInventory) {
            player.getInventory().setContents(new ItemStack[0]);
            player.getInventory().setArmorContents(new ItemStack[0]);
        }
        return death;
    }

    public void respawn(Player player) throws Exception {
        fire(new PlayerRespawnEvent(player));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Player archie = server.join("archie", true);
        Player steve = server.join("steve", false);
        server.dispatch(steve, "/rr");
        server.dispatch(steve, "/rr reload");
        server.dispatch(archie, "/rr xp false");
        archie.getInventory().setContents(new ItemStack[] {new ItemStack("DIAMOND_SWORD"), new ItemStack("BREAD"), new ItemStack("TORCH")});
        archie.getInventory().setArmorContents(new ItemStack[] {null, null, new ItemStack("IRON_CHESTPLATE")});
        PlayerDeathEvent death = server.kill(archie, steve);
        System.out.println("kept level: " + death.keepLevel + ", dropped exp: " + death.droppedExp);
        server.respawn(archie);
        System.out.println("given back: " + Arrays.asList(archie.getInventory().getContents()).subList(0, 3)
                + ", armor: " + Arrays.toString(archie.getInventory().getArmorContents()));
    }
}
