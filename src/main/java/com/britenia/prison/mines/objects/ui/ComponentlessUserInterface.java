package com.britenia.prison.mines.objects.ui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * A user interface that will allow the user to populate the inventory directly instead of using components
 */
public abstract class ComponentlessUserInterface extends UserInterface {
    /**
     * Creates an instance of the user interface class with a given menu ID
     *
     * @param id the ID of the menu
     */
    public ComponentlessUserInterface(String id) {
        super(id);
    }

    /**
     * Fired when an inventory is clicked for this instance of the menu.
     * See isCancelInventoryClicksByDefault()
     *
     * @param event the event that was fired
     */
    @Override
    public abstract void onInventoryClick(InventoryClickEvent event);

    /**
     * Populates this inventory instance for the given player
     *
     * @param inventory the bukkit inventory instance that has been created for the player
     * @param viewer    the player that will be viewing the inventory
     */
    public abstract void populate(Inventory inventory, Player viewer);

    /**
     * Components are unused by the class extending this.
     * Populate is used instead
     *
     * @param viewer the player to make this UI for
     * @return an empty list
     */
    @Override
    public List<UiComponent> getComponents(Player viewer) {
        // This is a fresh empty list. show therefore adds no components, and the inherited click
        // handling finds no buttons, which is why onInventoryClick is declared abstract again.
        return new ArrayList<>();
    }
}
