/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** Fired after a player placed the item in its hand; a cancelled place is taken back. */
public class BlockPlaceEvent extends BlockEvent {

    private final ItemStack itemInHand;

    public BlockPlaceEvent(Block block, ItemStack itemInHand, Player player) {
        super(block, player);
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
