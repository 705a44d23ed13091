package com.britenia.prison.mines.objects.ui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A component of a user interface
 */
public abstract class UiComponent {
    /**
     * Adds this component to the user interface from one of the implemented methods in UserInterface
     * @param inventory the inventory interface
     * @param viewer the player to add the component for
     */
    public abstract void add(Inventory inventory, Player viewer);
}
