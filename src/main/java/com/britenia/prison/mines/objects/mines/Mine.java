/*
 * Defines the shared contract for a mine. Subclasses store the name, region, teleport point, block
 * weights, reset type and two reset handlers, and this class supplies the common reset sequence
 * and presence checks. reset() fires a cancellable MineResetEvent. It then clears the percent
 * handler's mined count, lets the configured ResetType refill the region, zeroes the delayed
 * handler's timer, and refreshes the signs tied to this mine. The reset type and both handlers
 * must be set before reset() runs, because it calls each one directly.
 */
package com.britenia.prison.mines.objects.mines;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.events.MineResetEvent;
import com.britenia.prison.mines.objects.file.F;
import com.britenia.prison.mines.objects.mines.reset.DelayedResetHandler;
import com.britenia.prison.mines.objects.mines.reset.PercentResetHandler;
import com.britenia.prison.mines.objects.mines.reset.ResetType;
import com.britenia.prison.mines.objects.ui.presets.Tickable;

import java.util.HashMap;

import org.bukkit.Location;

public abstract class Mine implements Tickable {
    public abstract String getName();

    public abstract F getFile();

    public abstract void save();

    public abstract MineRegion getMineRegion();

    public abstract void setMineRegion(MineRegion region);

    public boolean hasMineRegion() {
        return getMineRegion() != null;
    }

    public abstract Location getTeleportPoint();

    public abstract void setTeleportPoint(Location point);

    public boolean hasTeleportPoint() {
        return getTeleportPoint() != null;
    }

    /**
     * Maps each block type to its chance in percent; ResetType.setBlock rolls against these values
     * when it refills the region.
     */
    public abstract HashMap<ItemData, Integer> getBlocks();

    public abstract void setBlocks(HashMap<ItemData, Integer> itemData);

    public abstract ResetType getResetType();

    public abstract void setResetType(ResetType resetType);

    /**
     * A listener that cancels the event skips the whole reset. The mined count is cleared before
     * the refill so percentage checks restart from zero, and the timer is zeroed afterwards so a
     * timed reset counts a full interval from now.
     */
    public void reset() {
        MineResetEvent event = new MineResetEvent(this);
        event.call();

        if (event.isCancelled()) {
            return;
        }

        getPercentResetHandler().onMineReset(event);
        getResetType().reset(this);
        getDelayedResetHandler().setTimeResetBuffer(0);
        PrisonMines.session.getSignManager().refresh(this);
    }

    public abstract DelayedResetHandler getDelayedResetHandler();

    public abstract void setDelayedResetHandler(DelayedResetHandler delayedResetHandler);

    public abstract PercentResetHandler getPercentResetHandler();

    public abstract void setPercentResetHandler(PercentResetHandler percentResetHandler);

    /**
     * True when percentage data is needed: either auto reset by percentage is on, or at least one
     * sign is linked to this mine through the sign manager.
     */
    public boolean hasSomethingPercentRelated() {
        return getPercentResetHandler().isAutoReset() || PrisonMines.session.getSignManager().getByMine(this).size() > 0;
    }

    public abstract boolean isResetMessageEnabled();

    public abstract void setResetMessagesEnabled(boolean messagesEnabled);
}
