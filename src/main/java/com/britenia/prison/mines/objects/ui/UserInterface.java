package com.britenia.prison.mines.objects.ui;

import com.britenia.prison.mines.utils.SchedulingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public abstract class UserInterface implements IUiEventListener {
    protected final transient String ID;
    /**
     * Viewers are only tracked on the instance held by UiManager. Another instance with the same
     * ID keeps this list empty.
     */
    protected transient List<UUID> viewers = new ArrayList<>();

    /**
     * Creates an instance of the user interface class with a given menu ID
     *
     * @param id the ID of the menu
     */
    public UserInterface(String id) {
        this.ID = id;
    }

    /**
     * Gets the title for the inventory that will be displayed to the given player
     *
     * @param viewer the player viewing the inventory
     */
    public abstract String getInventoryTitle(Player viewer);

    /**
     * Gets the size of the inventory that will be displayed to the given player. Must be divisible by 9
     *
     * @param viewer the player viewing the inventory
     * @return 9, 18, 27, 36, ... Up to 54
     */
    public abstract int getInventorySize(Player viewer);

    /**
     * Gets a list of components to be added to this menu based on this viewer
     *
     * @param viewer the player viewing the menu
     */
    public abstract List<UiComponent> getComponents(Player viewer);

    /**
     * Whether inventory clicks should be cancelled within this menu. If true, then even if the clicks are not fired, the inventory will not allow the player to pick up the item, or do any other action. Note that the exclusion of using these events does not mean that they are not cancelled.
     */
    public abstract boolean isCancelInventoryClicksByDefault();

    /**
     * Fired when an inventory is closed for this instance of the menu.
     *
     * @param event the event that was fired
     */
    @Override
    public abstract void onInventoryClose(InventoryCloseEvent event);

    /**
     * Fired when an inventory is clicked for this instance of the menu.
     *
     * @param event the event that was fired
     */
    @Override
    public void onInventoryClick(InventoryClickEvent event) {
        // Ignore clicks on empty slots
        if(event.getCurrentItem() != null) {
            // Get actual viewer
            Player player = (Player) event.getWhoClicked();

            // Loop through components
            for(UiComponent component : getComponents(player)) {

                // Check for buttons
                if(component instanceof UiButton) {
                    // Buttons are matched by item, not by slot. Every matching button receives the
                    // click.
                    UiButton button = (UiButton) component;

                    // Check if this button matches the clicked item. If yes, pass it an anonymous click event that returns this button
                    if(button.matches(event.getCurrentItem(), player)) {
                        // The anonymous subclass exists only to supply getButton.
                        button.onClickEvent(new UiButtonClickEvent(event) {
                            @Override
                            public UiButton getButton() {
                                return button;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shows this user interface to a player
     *
     * @param player the player to show the menu to
     */
    public void show(Player player) {
        // Registration must happen first, otherwise get(this) returns null.
        UiManager.attemptRegister(this);

        // Create inventory with correct size and name
        Inventory inventory = Bukkit.createInventory(null, this.getInventorySize(player), this.getInventoryTitle(player));

        // Add components
        for(UiComponent component : this.getComponents(player)) {
            // Components are placed before populate runs, so a ComponentlessUserInterface can
            // overwrite their slots.
            component.add(inventory, player);
        }

        // Lets the ComponentlessUserInterface add items to the inventory
        if(this instanceof ComponentlessUserInterface) {
            ((ComponentlessUserInterface) this).populate(inventory, player);
        }

        // Open the inventory
        player.openInventory(inventory);
        // The UUID is stored on the registered instance, which may be a different object from
        // this. It is appended on every call, after opening, so the close event of a menu that
        // was open before does not take the player off this one.
        UiManager.get(this).viewers.add(player.getUniqueId());
    }

    public List<UUID> getViewers() {
        // Each accessor registers first, so it works even before show has been called.
        UiManager.attemptRegister(this);
        return UiManager.get(this).viewers;
    }

    public boolean isViewing(Player player) {
        UiManager.attemptRegister(this);
        return UiManager.get(this).viewers.contains(player.getUniqueId());
    }

    public void removeViewing(Player player) {
        UiManager.attemptRegister(this);
        // List.remove drops only the first occurrence of the UUID.
        UiManager.get(this).viewers.remove(player.getUniqueId());
    }

    public void reopen(Player player) {
        // show is handed to SchedulingManager with 1 instead of being called directly, so it is
        // not opened from inside the event handler that requested it.
        SchedulingManager.run(new Runnable() {
            @Override
            public void run() {
                UserInterface.this.show(player);
            }
        }, 1);
    }

    /**
     * Returns a suitable size that is divisible by 9 for a given size
     *
     * @param amount the amount in the inventory
     * @return 0 for an amount of 0, otherwise 9, 18, 27, 36, ... Up to 63
     */
    public int getSuitableSize(int amount) {
        // Rounds up to a multiple of 9: 10 gives 18, 54 gives 54, and anything above 54 gives 63.
        // Negative amounts give 9.
        if(amount == 0) {
            return 0;
        } else if(amount <= 9) {
            return 9;
        } else if(amount <= 18) {
            return 18;
        } else if(amount <= 27) {
            return 27;
        } else if(amount <= 36) {
            return 36;
        } else if(amount <= 45) {
            return 45;
        } else if(amount <= 54) {
            return 54;
        } else {
            return 63;
        }
    }
}
