/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.block;

public class BlockState {

    protected final Block block;

    public BlockState(Block block) {
        this.block = block;
    }
}
