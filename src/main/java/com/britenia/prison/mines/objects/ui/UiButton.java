package com.britenia.prison.mines.objects.ui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A button for a user interface.
 * Use onClickEvent
 */
public abstract class UiButton extends UiComponent {

    /**
     * Returns the slot to place this button in
     */
    public abstract int getSlot();

    /**
     * Returns the item stack that will represent this button
     *
     * @param viewer the player viewing the inventory for this button
     */
    public abstract ItemStack getItem(Player viewer);

    /**
     * Fired when a player clicks this button in an inventory.
     * Use the event to get information like the player or the button
     *
     * @param event the event that was fired
     */
    public abstract void onClickEvent(UiButtonClickEvent event);

    @Override
    public void add(Inventory inventory, Player viewer) {
        inventory.setItem(getSlot(), getItem(viewer));
    }

    /**
     * Determines if the itemstack given matches the itemstack in this button
     *
     * @param item the item to check against
     * @param viewer the player viewing the inventory for this button
     */
    public boolean matches(ItemStack item, Player viewer) {
        // The item is rebuilt for this viewer on every check, so the comparison uses what the
        // viewer would see now.
        ItemStack thisItem = getItem(viewer);

        // Only material, durability, name and lore are compared. Stack size, slot and enchantments
        // are ignored, so two buttons with equal items both match a click. The item must not be
        // null.
        if(item.getType() != thisItem.getType()) {
            // Material does not match
            return false;
        } else if(item.getDurability() != thisItem.getDurability()) {
            // Durability / metadata does not match
            return false;
        } else if(item.hasItemMeta() && thisItem.hasItemMeta()) {
            ItemMeta itemMeta = item.getItemMeta();
            ItemMeta thisItemMeta = thisItem.getItemMeta();
            // A name is only compared when both items have one, so a missing name on either side
            // still matches. Lore works the same way.
            if(itemMeta.hasDisplayName() && thisItemMeta.hasDisplayName()) {
                if(!itemMeta.getDisplayName().equals(thisItemMeta.getDisplayName())) {
                    // Names differ
                    return false;
                }
            }

            if(itemMeta.hasLore() && thisItemMeta.hasLore()) {
                if(!itemMeta.getLore().equals(thisItemMeta.getLore())) {
                    // Lore differs
                    return false;
                }
            }
        } else if(!item.hasItemMeta() && !thisItem.hasItemMeta()) {
            return true;
        } else {
            // The item matches only when both items have meta or neither does.
            return false;
        }

        return true;
    }
}
