/*
 * Counts ticks toward a timed reset of one mine and warns nearby players as that reset approaches.
 * Each tick() adds one to timeResetBuffer. shouldReset() becomes true once resetOverTime is on and
 * the buffer has reached whenToReset; the owning mine then resets and zeroes the buffer. Warnings
 * look the mine up by name through the mine manager each time they are checked.
 */
package com.britenia.prison.mines.objects.mines.reset;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.ConfigVal;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.MineRegion;
import com.britenia.prison.mines.objects.ui.presets.Tickable;

import org.bukkit.entity.Player;

public class DelayedResetHandler implements Tickable {
    private transient String mineName;

    private transient boolean resetOverTime;
    /**
     * Reset interval in ticks; timeResetBuffer counts the ticks since the last reset.
     */
    private transient int whenToReset;
    private transient int timeResetBuffer;

    public DelayedResetHandler(String mineName) {
        setMineName(mineName);

        setResetOverTime(false);
        setWhenToReset(0);
        setTimeResetBuffer(0);
    }

    /**
     * Warnings are checked only when the ticks left are a multiple of 20. For example, whenToReset
     * 1200 with buffer 600 leaves 600 ticks, which is 30 seconds. Players are warned if 30 is in
     * RESET_WARNING_TIMES and the mine's reset messages are enabled.
     */
    public void tick() {
        timeResetBuffer++;
        // Goes negative if the buffer passes whenToReset without a reset. Java's % keeps the sign,
        // so -20 % 20 is still 0.
        int ticksUntilReset = whenToReset - timeResetBuffer;
        if (ticksUntilReset % 20 == 0) {
            Mine mine = PrisonMines.session.getMineManager().getByName(getMineName());

            // A warning needs a region, at least one block type, timed reset on, messages on, and
            // the seconds left listed in the config.
            if (mine.hasMineRegion() && mine.getBlocks().size() > 0)
                if (isResetOverTime() && mine.isResetMessageEnabled() && ConfigVal.RESET_WARNING_TIMES.getIntListVal().contains(ticksUntilReset / 20)) {

                    int seconds = ticksUntilReset / 20;
                    String warningMessage = MessageVal.MINE_RESET_WARNING.getValue().replace("%TIME%", seconds + "");

                    if (mine.hasMineRegion()) {
                        MineRegion region = mine.getMineRegion();
                        MineRegion regionMax = null;

                        try {
                            // A copy is raised to world height so that the mine's own region stays
                            // unchanged.
                            regionMax = mine.getMineRegion().clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                        // warn everyone in the mine's column, up to the world's height limit
                        regionMax.setYmax(region.getWorld().getMaxHeight());
                        // Only players in the region's world are checked, and each one inside the
                        // raised copy gets the message.
                        for (Player player : mine.getMineRegion().getWorld().getPlayers()) {
                            if (regionMax.hasPlayerInside(player) || (player.isFlying() && regionMax.hasPlayerInside(player)))
                                player.sendMessage(warningMessage);
                        }
                    }
                }
        }
    }

    /**
     * With whenToReset at 0 and timed reset on, this is true after the first tick.
     */
    public boolean shouldReset() {
        return resetOverTime && timeResetBuffer >= whenToReset;
    }

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public boolean isResetOverTime() {
        return resetOverTime;
    }

    public void setResetOverTime(boolean resetOverTime) {
        this.resetOverTime = resetOverTime;
    }

    public int getWhenToReset() {
        return whenToReset;
    }

    public void setWhenToReset(int whenToReset) {
        this.whenToReset = whenToReset;
    }

    public int getTimeResetBuffer() {
        return timeResetBuffer;
    }

    public void setTimeResetBuffer(int timeResetBuffer) {
        this.timeResetBuffer = timeResetBuffer;
    }
}
