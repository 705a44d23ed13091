/*
 * Concrete mine that keeps its settings in plain fields and hands persistence to MineFileHandler,
 * finding its file by mine name through FileManager. It starts with an empty block map and reset
 * messages off. Its region, teleport point, reset type and both handlers stay null until set, and
 * they must be set before reset() is used. tick() drives timed resets: each call advances the
 * delayed handler and resets the mine once that handler reports the reset is due.
 */
package com.britenia.prison.mines.objects.mines;

import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.file.F;
import com.britenia.prison.mines.objects.file.FileManager;
import com.britenia.prison.mines.objects.file.MineFileHandler;
import com.britenia.prison.mines.objects.mines.reset.DelayedResetHandler;
import com.britenia.prison.mines.objects.mines.reset.PercentResetHandler;
import com.britenia.prison.mines.objects.mines.reset.ResetType;

import java.util.HashMap;

import org.bukkit.Location;

public class PrisonMine extends Mine {
    private transient String name;
    private transient MineRegion mineRegion;
    private transient HashMap<ItemData, Integer> blocks;
    private transient ResetType resetType;
    private transient Location teleportPoint;

    private transient DelayedResetHandler delayedResetHandler;
    private transient PercentResetHandler percentResetHandler;

    private transient boolean resetMessagesEnabled;

    public PrisonMine(String name) {
        this.name = name;
        this.blocks = new HashMap<>();
        this.resetMessagesEnabled = false;
    }

    public String getName() {
        return name;
    }

    @Override
    public F getFile() {
        // Resolved from the current name on every call rather than stored.
        return FileManager.getMine(getName());
    }

    @Override
    public void save() {
        MineFileHandler.save(this);
    }

    public MineRegion getMineRegion() {
        return mineRegion;
    }

    public void setMineRegion(MineRegion mineRegion) {
        this.mineRegion = mineRegion;
    }

    public Location getTeleportPoint() {
        return teleportPoint;
    }

    public void setTeleportPoint(Location teleportPoint) {
        this.teleportPoint = teleportPoint;
    }

    /**
     * Returns the live map, so a caller's changes alter this mine's reset mix directly.
     */
    public HashMap<ItemData, Integer> getBlocks() {
        return blocks;
    }

    public void setBlocks(HashMap<ItemData, Integer> blocks) {
        this.blocks = blocks;
    }

    public ResetType getResetType() {
        return resetType;
    }

    public void setResetType(ResetType resetType) {
        this.resetType = resetType;
    }

    /**
     * Mines without a delayed handler are skipped. reset() zeroes the buffer only when the
     * MineResetEvent is not cancelled. Zeroing it again here also restarts the countdown when a
     * listener cancels the reset. shouldReset() stays false unless timed reset is turned on.
     */
    public void tick() {
        if (getDelayedResetHandler() != null) {
            getDelayedResetHandler().tick();

            if (getDelayedResetHandler().shouldReset()) {
                reset();
                getDelayedResetHandler().setTimeResetBuffer(0);
            }
        }
    }

    @Override
    public DelayedResetHandler getDelayedResetHandler() {
        return delayedResetHandler;
    }

    @Override
    public void setDelayedResetHandler(DelayedResetHandler delayedResetHandler) {
        this.delayedResetHandler = delayedResetHandler;
    }

    @Override
    public PercentResetHandler getPercentResetHandler() {
        return percentResetHandler;
    }

    @Override
    public void setPercentResetHandler(PercentResetHandler percentResetHandler) {
        this.percentResetHandler = percentResetHandler;
    }

    @Override
    public boolean isResetMessageEnabled() {
        return resetMessagesEnabled;
    }

    @Override
    public void setResetMessagesEnabled(boolean messagesEnabled) {
        this.resetMessagesEnabled = messagesEnabled;
    }
}
