// Stand-in for a Bukkit player; an op holds every permission, others none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public Player killer;
    private final String name;
    private final boolean op;
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Player getKiller() {
        return killer;
    }

    /**
     * Any permission follows op status alone, unlike Bukkit, where each permission node is
     * resolved separately.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    public void updateInventory() {
    }
}
