/*
 * Refills a whole mine region in one pass on the calling thread, choosing each block's type
 * through the shared setBlock. A mine without a region or without block types is logged as a
 * warning and left untouched.
 */
package com.britenia.prison.mines.objects.mines.reset;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.mines.Mine;

import java.util.logging.Level;

import org.bukkit.block.Block;

public class InstantReset extends ResetType {
    public InstantReset() {
    }

    @Override
    public String getName() {
        return "Instant";
    }

    @Override
    public void reset(Mine mine) {
        if (!mine.hasMineRegion()) {
            PrisonMines.inst.getLogger().log(Level.WARNING, mine.getName() + " tried to reset, but it doesn't have a region.");
            return;
        }

        if (mine.getBlocks().isEmpty()) {
            PrisonMines.inst.getLogger().log(Level.WARNING, mine.getName() + " tried to reset, but it doesn't have any blocks.");
            return;
        }

        for (Block block : mine.getMineRegion()) {
            setBlock(block, mine);
        }
    }

    /**
     * Delegates to ResettingManager.getByName, which matches names ignoring case and returns null
     * when none match.
     */
    public static ResetType getByName(String name) {
        return PrisonMines.session.getResettingManager().getByName(name);
    }
}
