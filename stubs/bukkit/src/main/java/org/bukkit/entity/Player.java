/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** An online player; what it is sent and where it goes is printed on the server's output. */
public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private boolean flying;
    private float fallDistance;
    private Inventory openInventory;
    private ItemStack cursor;

    /** The id follows the name, as on a server that does not look players up. */
    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        Bukkit.getServer().out.println(name + " is now at " + location);
        return true;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Closes the open inventory first, as a client does. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        Bukkit.getServer().out.println(name + " opened " + ChatColor.stripColor(inventory.getTitle()));
        return getOpenInventory();
    }

    public void closeInventory() {
        if (openInventory == null) return;
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
    }

    /** Null while no inventory is open. */
    public InventoryView getOpenInventory() {
        return openInventory == null ? null : new InventoryView(openInventory);
    }

    public void updateInventory() {}

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack cursor) {
        this.cursor = cursor;
    }
}
