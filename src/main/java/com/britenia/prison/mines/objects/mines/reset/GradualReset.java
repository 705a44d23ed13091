/*
 * Refills a mine region in batches spread across scheduled runs instead of all at once. reset()
 * first checks that the mine has a region and block types. It then walks the region's blocks into
 * lists keyed by a batch index, and schedules each list through SchedulingManager with that index
 * as its delay. Each scheduled task calls setBlock for every block in its list.
 */
package com.britenia.prison.mines.objects.mines.reset;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.utils.SchedulingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.block.Block;

public class GradualReset extends ResetType {
    private final transient int DELAY = 1;
    /**
     * Block count that closes the current batch and opens the next one.
     */
    private final transient int GROUPING_MAX = 350;

    public GradualReset() {
    }

    public String getName() {
        return "Gradual";
    }

    public void reset(Mine mine) {
        if (!mine.hasMineRegion()) {
            PrisonMines.inst.getLogger().log(Level.WARNING, mine.getName() + " tried to reset, but it doesn't have a region.");
            return;
        }

        if (mine.getBlocks().isEmpty()) {
            PrisonMines.inst.getLogger().log(Level.WARNING, mine.getName() + " tried to reset, but it doesn't have any blocks.");
            return;
        }

        // blocks grouped by the tick delay at which they are placed
        final HashMap<Integer, List<Block>> blocks = new HashMap<Integer, List<Block>>() {{
            put(0, new ArrayList<>());
        }};

        int delayBuffer = 0;
        int groupingBuffer = 0;

        // groupingBuffer is incremented before the check, so the first batch holds 349 blocks and
        // later batches hold 350. For example, 1000 blocks give batches of 349, 350 and 301 at
        // keys 0, 1 and 2.
        for (Block block : mine.getMineRegion()) {
            groupingBuffer++;
            if (groupingBuffer >= GROUPING_MAX) {
                groupingBuffer = 0;
                delayBuffer++;
                blocks.put(delayBuffer, new ArrayList<>());
            }
            blocks.get(delayBuffer).add(block);
        }

        // The batch index is passed as the scheduling delay, so batch n is scheduled with delay n
        // and batch 0 with none.
        for (final Map.Entry<Integer, List<Block>> entry : blocks.entrySet()) {
            SchedulingManager.run(new Runnable() {
                public void run() {
                    for (Block block : entry.getValue()) {
                        setBlock(block, mine);
                    }
                }
            }, entry.getKey());
        }


    }

    /**
     * Looks up a type by name through the session's resetting manager; gives null when no name
     * matches.
     */
    public static ResetType getByName(String name) {
        return PrisonMines.session.getResettingManager().getByName(name);
    }
}
