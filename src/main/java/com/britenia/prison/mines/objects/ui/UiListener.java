package com.britenia.prison.mines.objects.ui;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class UiListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Every registered menu is checked, so a player listed in several menus gets each menu's
        // handler. A copy is walked, as a handler may open a menu that registers itself.
        for(Map.Entry<String, UserInterface> entry : new ArrayList<>(UiManager.getEntrySet())) {
            if(entry.getValue().isViewing(player)) {
                if(entry.getValue().isCancelInventoryClicksByDefault()) {
                    // Cancellation is applied before the menu handler runs, so a button can undo
                    // it through setCancelled(false).
                    event.setCancelled(true);
                }
                entry.getValue().onInventoryClick(event);
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        for(Map.Entry<String, UserInterface> entry : UiManager.getEntrySet()) {
            if(entry.getValue().isViewing(player)) {
                entry.getValue().onInventoryClose(event);
                // The viewer is removed only after the close handler, so isViewing still returns
                // true inside onInventoryClose.
                entry.getValue().removeViewing(player);
            }
        }
    }
}
