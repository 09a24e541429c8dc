/*
 * JUnit 4 tests that drive the plugin end to end through Server, whose constructor loads
 * plugin.yml, creates the main class, reads Restore/config.yml from a fresh temporary folder and
 * enables the plugin. Each test joins an op and a non-op and then acts through dispatch, kill and
 * respawn. Results are read from each Player's recorded messages, the returned PlayerDeathEvent
 * and the config file text.
 */
package me.archie.restore;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RMainTest {
    /**
     * Kill broadcast expected in both players' messages, since broadcastMessage sends to every
     * joined player.
     */
    private static final String KILL = "§6Restore§e++ §8// §eop §6has been killed by §eother";
    private static final String OLD = "Restore:\n  KeepXP: false\n";
    /**
     * What OLD must become: the missing Broadcast default is added while the file's own KeepXP
     * false survives.
     */
    private static final String KEPT = "Restore:\n  Broadcast: true\n  KeepXP: false\n";
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private Player op;
    private Player other;
    private Path config;

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot());
        op = server.join("op", true);
        other = server.join("other", false);
        config = folder.getRoot().toPath().resolve("Restore/config.yml");
    }

    @Test
    public void enableAddsDefaultsAndKeepsFileValues() throws Exception {
        Files.writeString(config, OLD);
        // A second Server re-runs enable, this time over the file now holding OLD.
        new Server(folder.getRoot());
        assertEquals(KEPT, Files.readString(config));
    }

    @Test
    public void joinAndBannerShowVersionAndAuthor() {
        server.dispatch(other, "/rr");
        // Index 0 arrives during other's own join, since nothing else reached other before
        // dispatch; indexes 3 and 4 are banner lines.
        assertTrue(other.messages.get(0).endsWith("Version: §e1.0 §6Author: §e[archie]"));
        assertEquals("§6Author: §e[archie]§6Version: §e1.0", other.messages.get(3) + other.messages.get(4));
    }

    @Test
    public void reloadRereadsAndRewritesTheFileOnlyWithPermission() throws Exception {
        Files.writeString(config, OLD);
        server.dispatch(other, "/rr reload");
        // Index 1 follows the join message at index 0; other is not op, so hasPermission is false.
        assertTrue(other.messages.get(1).endsWith("You don't have permissions to do this!"));
        server.dispatch(op, "/rr reload");
        assertEquals(KEPT, Files.readString(config));
    }

    @Test
    public void deathKeepsInventoryAndLevelAndBroadcastsTheKill() throws Exception {
        PlayerDeathEvent death = server.kill(op, other);
        assertTrue(death.keepInventory && death.keepLevel && death.droppedExp == 0);
        assertTrue(op.messages.contains(KILL) && other.messages.contains(KILL));
    }

    @Test
    public void xpFalseIsSavedAndDropsFiveExp() throws Exception {
        // The lambda implements only sendMessage, so the default hasPermission gives true and
        // replies are dropped.
        server.dispatch(message -> {}, "/rr xp false");
        PlayerDeathEvent death = server.kill(op, other);
        assertTrue(!death.keepLevel && death.droppedExp == 5);
        assertTrue(Files.readString(config).contains("KeepXP: false"));
    }

    @Test
    public void broadcastFalseSilencesTheKillButKeepsTheXpRule() throws Exception {
        server.dispatch(op, "/rr broadcast false");
        PlayerDeathEvent death = server.kill(op, other);
        // keepLevel still true shows the broadcast switch left the XP setting alone.
        assertTrue(death.keepLevel && death.droppedExp == 0);
        assertFalse(op.messages.contains(KILL) || other.messages.contains(KILL));
        assertTrue(Files.readString(config).contains("Broadcast: false"));
    }

    @Test
    public void respawnGivesBackInventoryAndArmor() throws Exception {
        ItemStack[] kit = {new ItemStack("SWORD")};
        op.getInventory().setContents(kit);
        op.getInventory().setArmorContents(kit);
        server.kill(op, other);
        // The death kept the inventory, so emptying it by hand proves respawn restores items from
        // a copy and not from the live inventory.
        op.getInventory().setContents(new ItemStack[0]);
        op.getInventory().setArmorContents(new ItemStack[0]);
        server.respawn(op);
        // ItemStack is a record, so equality compares the type string.
        assertEquals(kit[0], op.getInventory().getContents()[0]);
        assertEquals(kit[0], op.getInventory().getArmorContents()[0]);
    }
}
