package com.britenia.prison.mines.objects.ui;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * An event that is successfully fired when a user clicks a button
 */
public abstract class UiButtonClickEvent implements Cancellable {
    /**
     * This wraps the Bukkit click event, and the cancel state is read from and written to it.
     * Cancelling here cancels the inventory click itself.
     */
    protected transient InventoryClickEvent old;
    protected transient ClickType clickType;

    /**
     * Creates an instance of this event with an old event to get data from
     *
     * @param old the old event
     */
    public UiButtonClickEvent(InventoryClickEvent old) {
        this.old = old;
        // The click type is captured once, when this object is constructed.
        clickType = old.getClick();
    }

    /**
     * Gets the button that was clicked
     */
    public abstract UiButton getButton();

    /**
     * Whether this event is cancelled or not
     */
    public boolean isCancelled() {
        return old.isCancelled();
    }

    /**
     * Sets whether this event is cancelled or not
     *
     * @param b whether the underlying inventory click should be cancelled
     */
    public void setCancelled(boolean b) {
        old.setCancelled(b);
    }

    /**
     * Returns the player that clicked the button
     */
    public Player getPlayer() {
        return (Player) old.getWhoClicked();
    }

    /**
     * Returns the type of click that was performed on this button
     */
    public ClickType getClickType() {
        return clickType;
    }

}
