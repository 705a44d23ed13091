/*
 * Lets a player mark two corners with a wooden axe, a left click for corner 1 and a right click
 * for corner 2, and builds a MineRegion from them on request. Selections are kept per player UUID
 * in a static map and are dropped on quit or kick through an ActivityListener registered with
 * PlayerListener.
 */
package com.britenia.prison.mines.objects.listeners;

import com.britenia.prison.mines.objects.mines.MineRegion;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SelectionListener implements Listener {
    /**
     * Maps a player's UUID to corner number, 1 or 2, and block location; a later click on the same
     * corner replaces the earlier one.
     */
    private static transient HashMap<UUID, HashMap<Integer, Location>> selections = new HashMap<>();

    public SelectionListener() {
        // Each SelectionListener constructed registers one more ActivityListener with
        // PlayerListener.
        PlayerListener.addActivityListener(new ActivityListener() {
            @Override
            public void onPlayerJoin(PlayerJoinEvent event) {

            }

            @Override
            public void onPlayerQuit(PlayerQuitEvent event) {
                selections.remove(event.getPlayer().getUniqueId());
            }

            @Override
            public void onPlayerKick(PlayerKickEvent event) {
                selections.remove(event.getPlayer().getUniqueId());
            }
        });
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Clicks on air give no block and are ignored, as are clicks with no item or with any item
        // other than a wooden axe.
        if (event.getClickedBlock() == null) return;
        if (event.getItem() == null) return;
        if (!event.getItem().getType().equals(Material.WOOD_AXE)) return;
        int corner = -1;
        // The action name picks the corner: LEFT_CLICK_BLOCK gives corner 1 and RIGHT_CLICK_BLOCK
        // gives corner 2, while PHYSICAL leaves -1 and nothing is stored.
        if (event.getAction().toString().contains("LEFT")) corner = 1;
        else if (event.getAction().toString().contains("RIGHT")) corner = 2;
        if (corner != -1) {
            Player player = event.getPlayer();
            if (!selections.containsKey(player.getUniqueId()))
                selections.put(player.getUniqueId(), new HashMap<Integer, Location>());
            selections.get(player.getUniqueId()).put(corner, event.getClickedBlock().getLocation());
            // Cancelling keeps the axe from breaking or using the clicked block while the player
            // is selecting.
            event.setCancelled(true);
        }
    }

    public static MineRegion getSelection(Player player) {
        if (!selections.containsKey(player.getUniqueId())) return null;
        // Both corners are needed; with only one stored the map size is 1 and no region is
        // returned.
        if (selections.get(player.getUniqueId()).size() < 2) return null;
        Location location1 = selections.get(player.getUniqueId()).get(1);
        Location location2 = selections.get(player.getUniqueId()).get(2);
        // Two corners in different worlds cannot form a region, so null is returned.
        if (location1.getWorld() != location2.getWorld()) return null;
        return new MineRegion(location1, location2);
    }
}
