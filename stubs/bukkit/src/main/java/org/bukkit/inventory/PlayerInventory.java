/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.inventory;

/** A player's 36 slots, one of which is held in hand. */
public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        return getItem(heldItemSlot);
    }
}
