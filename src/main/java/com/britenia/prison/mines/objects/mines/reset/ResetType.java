/*
 * Base for the ways a mine is refilled; it holds the shared INSTANT and GRADUAL instances and the
 * block picker setBlock. setBlock chooses a type from the mine's weighted block map and writes
 * that type's material and data to the world block.
 */
package com.britenia.prison.mines.objects.mines.reset;

import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.mines.Mine;

import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;

public abstract class ResetType {
    private transient Random random;
    private final transient int MAXIMUM_ATTEMPTS = 4;

    public static transient ResetType INSTANT = new InstantReset();
    public static transient ResetType GRADUAL = new GradualReset();

    public ResetType() {
        this.random = new Random();
    }

    public abstract String getName();

    public abstract void reset(Mine mine);

    public void setBlock(Block block, Mine mine) {
        ItemData itemData = null;

        int attempts = 0;
        // Up to four passes walk the map in iteration order. An entry wins if a roll from 1 to 100
        // is at most its percent, so an entry set to 30 wins 30% of the times it is reached, and
        // earlier entries get the first chance.
        while (itemData == null && attempts < MAXIMUM_ATTEMPTS) {
            attempts++;
            for (Map.Entry<ItemData, Integer> entry : mine.getBlocks().entrySet()) {
                if (random.nextInt(100) + 1 <= entry.getValue()) {
                    itemData = entry.getKey();
                    break;
                }
            }
        }

        // no block won its percentage roll; fall back to a uniformly random one
        if (itemData == null) {
            // nextInt needs a positive bound; both reset types return early on an empty block map
            // before reaching this point.
            int targetIndex = random.nextInt(mine.getBlocks().size());
            int currentIndex = 0;
            for (Map.Entry<ItemData, Integer> entry : mine.getBlocks().entrySet()) {
                if (targetIndex == currentIndex) {
                    itemData = entry.getKey();
                    break;
                }
                currentIndex++;
            }
        }

        block.setType(itemData.getMaterial());
        block.setData((byte) itemData.getDurability());
    }
}
