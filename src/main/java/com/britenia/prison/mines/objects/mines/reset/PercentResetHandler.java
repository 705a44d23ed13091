/*
 * Tracks how much of one mine has been mined, as a count of changed blocks over the region's size.
 * It triggers the mine's reset when the share left drops to a threshold. Each block break adds one
 * to the mined count and checks the threshold, each mine reset zeroes the count, and setVariables
 * recounts both values from the world. The mine is looked up by name each time it is needed.
 */
package com.britenia.prison.mines.objects.mines.reset;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.events.MineBlockBreakEvent;
import com.britenia.prison.mines.objects.events.MineResetEvent;
import com.britenia.prison.mines.objects.mines.Mine;

import java.text.DecimalFormat;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class PercentResetHandler {
    private transient int totalBlocks;
    private transient int mined;

    private transient boolean autoReset;
    private transient int autoResetMinimumPercent;
    private final transient String mineName;

    public PercentResetHandler(String mineName) {
        this.totalBlocks = 0;
        this.mined = 0;
        this.autoReset = false;
        // Default threshold: auto reset fires once 20% or less of the region is left.
        this.autoResetMinimumPercent = 20;
        this.mineName = mineName;
    }

    /**
     * Does nothing without a region. A block counts as mined when it is air, or when its type and
     * data are not among the mine's configured blocks.
     */
    public void setVariables(Mine mine, boolean setTotal, boolean setMined) {
        if (!mine.hasMineRegion()) return;
        if (setTotal) totalBlocks = 0;
        if (setMined) mined = 0;

        for (Block block : mine.getMineRegion()) {
            if (setTotal) totalBlocks++;
            if (setMined && (block.getType().equals(Material.AIR) || !mine.getBlocks().containsKey(new ItemData(block.getType(), block.getData())))) mined++;
        }
    }

    public void onMineReset(MineResetEvent event) {
        mined = 0;
    }

    public void onMineBlockBreak(MineBlockBreakEvent event) {
        mined++;

        checkReset();
    }

    public void checkReset() {
        // Example: totalBlocks 1000 and mined 800 leave 20%, which meets the default threshold.
        if (isAutoReset() && getPercentLeft() <= autoResetMinimumPercent) {
            getMine().reset();
        }
    }

    public double getPercentMined() {
        double percent = mined * 100;
        // Divides by 1 when the total is 0, so an uncounted region reports mined times 100 instead
        // of dividing by zero; 25 of 200 gives 12.5.
        percent /= totalBlocks == 0 ? 1 : totalBlocks;

        return percent;
    }

    public double getPercentLeft() {
        return 100 - getPercentMined();
    }

    public String getPercentMinedString() {
        // The #0.00 pattern gives two decimals and at least one integer digit, so 12.5 becomes
        // 12.50.
        return new DecimalFormat("#0.00").format(getPercentMined());
    }

    public String getPercentLeftString() {
        return new DecimalFormat("#0.00").format(getPercentLeft());
    }

    public int getTotalBlocks() {
        return totalBlocks;
    }

    public void setTotalBlocks(int totalBlocks) {
        this.totalBlocks = totalBlocks;
    }

    public int getMined() {
        return mined;
    }

    public void setMined(int mined) {
        this.mined = mined;
    }

    public boolean isAutoReset() {
        return autoReset;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public int getAutoResetMinimumPercent() {
        return autoResetMinimumPercent;
    }

    public void setAutoResetMinimumPercent(int autoResetMinimumPercent) {
        this.autoResetMinimumPercent = autoResetMinimumPercent;
    }

    public Mine getMine() {
        return PrisonMines.session.getMineManager().getByName(getMineName());
    }

    public String getMineName() {
        return mineName;
    }
}
