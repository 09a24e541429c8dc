/*
 * Keeps players' items and optionally their experience across death, announces player-caused
 * kills, and offers an /rr command to reload the config or toggle those two settings. On enable
 * the plugin registers itself as the listener and writes default settings. At each death the death
 * handler stores the player's inventory and armor arrays under their UUID, and the respawn handler
 * writes them back. Restore.Broadcast and Restore.KeepXP are read again at every death, so a
 * change made by the command applies to the next death without a reload.
 */
package me.archie.restore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class RMain extends JavaPlugin implements Listener{
    /**
     * Latest saved inventory contents per player UUID, held only in memory; each death replaces
     * the entry and the shown code never removes one.
     */
    private final Map<UUID, ItemStack[]> inventorys = new HashMap<>();
    private final Map<UUID, ItemStack[]> armors = new HashMap<>();
    /**
     * copyDefaults(true) adds only the keys missing from the loaded config, leaving values already
     * set, and saveConfig then writes them so the file is complete on first run.
     */
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        FileConfiguration config = this.getConfig();
        config.addDefault("Restore", "Settings");
        config.addDefault("Restore.Broadcast", true);
        config.addDefault("Restore.KeepXP", true);
        config.options().copyDefaults(true);
        this.saveConfig();
    }
    /**
     * Branches on argument count: 0 shows plugin info, 1 handles reload and 2 sets a setting;
     * other counts do nothing, and true is returned on every path.
     */
    public boolean onCommand(CommandSender p, Command cmd, String commandLabel, String[] args) {
        if (commandLabel.equalsIgnoreCase("rr")) {
            if (args.length == (0)) {
                p.sendMessage("§8=====================");
                p.sendMessage("§e// §6Restore§e++ //");
                p.sendMessage("§6Author: §e" + this.getDescription().getAuthors());
                p.sendMessage("§6Version: §e" + this.getDescription().getVersion());
                p.sendMessage("§8=====================");
            }
            if (args.length == 1) {
                // The permission is checked before the word, so a permitted sender typing an
                // unknown word gets no reply, while an unpermitted one gets the denial for any
                // single word.
                if (p.hasPermission("restore.reload")) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        this.reloadConfig();
                        this.saveConfig();
                        p.sendMessage("§6Restore§e++ §8// §6Successfully §ereloaded §6the config!");
                    }
                }
                else if (!p.hasPermission("restore.reload")) {
                    p.sendMessage("§6Restore§e++ §8// §cYou don't have permissions to do this!");
                }
            }
            if (args.length == 2) {
                if (p.hasPermission("restore.xp")) {
                    if (args[0].equalsIgnoreCase("xp") && args[1] == null) {
                        p.sendMessage("§6Restore§e++ §8// §cPlease specify an option! (true/false)");
                    }
                    // Both words compare case-insensitively, so "XP TRUE" works; a second word
                    // other than true or false changes nothing and sends no reply.
                    if (args[0].equalsIgnoreCase("xp") && args[1].equalsIgnoreCase("true")) {
                        getConfig().set("Restore.KeepXP", true);
                        this.saveConfig();
                        p.sendMessage("§6Restore§e++ §8// §6Keep XP on death set to §etrue");
                    }
                    if (args[0].equalsIgnoreCase("xp") && args[1].equalsIgnoreCase("false")) {
                        getConfig().set("Restore.KeepXP", false);
                        this.saveConfig();
                        p.sendMessage("§6Restore§e++ §8// §6Keep XP on death set to §efalse");
                    }
                }
                // The denial below pairs with this check: for example, a sender holding restore.xp
                // but not restore.broadcast who runs "xp true" gets no denial, because restore.xp
                // matches "restore." plus the first word.
                if (p.hasPermission("restore.broadcast")) {
                    if (args[0].equalsIgnoreCase("broadcast") && args[1] == null) {
                        p.sendMessage("§6Restore§e++ §8// §cPlease specify an option! (true/false)");
                    }
                    if (args[0].equalsIgnoreCase("broadcast") && args[1].equalsIgnoreCase("true")) {
                        getConfig().set("Restore.Broadcast", true);
                        this.saveConfig();
                        p.sendMessage("§6Restore§e++ §8// §6Broadcast on death set to §etrue");
                    }
                    if (args[0].equalsIgnoreCase("broadcast") && args[1].equalsIgnoreCase("false")) {
                        getConfig().set("Restore.Broadcast", false);
                        this.saveConfig();
                        p.sendMessage("§6Restore§e++ §8// §6Broadcast on death set to §efalse");
                    }
                    
                }
                else if (!p.hasPermission("restore." + args[0])) {
                    p.sendMessage("§6Restore§e++ §8// §cYou don't have permissions to do this!");
                }
            }
        }
        return true;
    }
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        // Keeping the inventory stops items from dropping at the death location, so items are not
        // both dropped and restored from the saved copy.
        event.setKeepInventory(true);
    }   
    public void saveInventory(Player player) {
        ItemStack[] inventory = player.getInventory().getContents();
        // Replaces any earlier entry for this UUID, so only the most recent death is kept.
        this.inventorys.put(player.getUniqueId(), inventory);
    }
    public void saveArmor(Player player) {
        ItemStack[] armor = player.getInventory().getArmorContents();
        this.armors.put(player.getUniqueId(), armor);
    }
    public void restoreInventory(Player player) {
        // A player with no saved entry, for example one whose first death came after a restart,
        // respawns with the inventory left unchanged.
        if (this.inventorys.containsKey(player.getUniqueId())) {
            player.getInventory().setContents(this.inventorys.get(player.getUniqueId()));
            player.updateInventory();
        }
    }

    public void restoreArmor(Player player) {
        if (this.armors.containsKey(player.getUniqueId())) {
            player.getInventory().setArmorContents(this.armors.get(player.getUniqueId()));
            player.updateInventory();
        }
    }
    @EventHandler
    public void onDeathEvent(PlayerDeathEvent event) {
       Player player = event.getEntity();
       this.saveInventory(player);
       this.saveArmor(player);
       // only deaths caused by another player have a killer to name
       if (this.getConfig().getBoolean("Restore.Broadcast") && player.getKiller() != null) {
       Bukkit.getServer().broadcastMessage("§6Restore§e++ §8// §e" + player.getDisplayName() + " §6has been killed by §e" + player.getKiller().getDisplayName());
        }
        // With KeepXP on, the level is kept and no orbs drop; with it off, the level is lost and a
        // fixed 5 experience drops, however much the player had.
        if (getConfig().getBoolean("Restore.KeepXP")) {
            event.setKeepLevel(true);
            event.setDroppedExp(0);
        }
        else if (!getConfig().getBoolean("Restore.KeepXP")) {
            event.setKeepLevel(false);
            event.setDroppedExp(5);
        }
    }
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
       // Inventory contents are set before armor, so the saved armor array is what ends up in the
       // armor slots.
       Player player = event.getPlayer();
       this.restoreInventory(player);
       this.restoreArmor(player);
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        // getAuthors returns a list, so it prints in list form with brackets, such as "[name]".
        e.getPlayer().sendMessage("§6Restore§e++ §8// §6Version: §e" + this.getDescription().getVersion() + " §6Author: §e" + this.getDescription().getAuthors());
    }
    
}
