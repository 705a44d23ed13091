package com.britenia.prison.mines.objects.ui;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * An interface to implement to accept inventory clicks and closes
 */
public interface IUiEventListener {
    /**
     * Fired when an inventory is clicked for this instance of the menu
     *
     * @param event the event that was fired
     */
    void onInventoryClick(InventoryClickEvent event);

    /**
     * Fired when an inventory is closed for this instance of the menu
     *
     * @param event the event that was fired
     */
    void onInventoryClose(InventoryCloseEvent event);
}
