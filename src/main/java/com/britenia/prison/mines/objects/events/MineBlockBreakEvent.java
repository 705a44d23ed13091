/*
 * Wraps a Bukkit BlockBreakEvent that happened inside a mine's region, carrying the player, block
 * and mine, and passes cancellation straight through to the wrapped event.
 */
package com.britenia.prison.mines.objects.events;

import com.britenia.prison.mines.objects.mines.Mine;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

public class MineBlockBreakEvent extends CancellableCallableEvent {
    /**
     * Cancellation lives in this wrapped event rather than in the inherited flag, so cancelling
     * this event cancels the real block break, and the reverse.
     */
    private final transient BlockBreakEvent oldEvent;
    private final transient Player player;
    private final transient Block block;
    private final transient Mine mine;

    public MineBlockBreakEvent(BlockBreakEvent oldEvent, Mine mine) {
        this.oldEvent = oldEvent;
        // Player and block are read once, at construction, from the wrapped event.
        this.player = oldEvent.getPlayer();
        this.block = oldEvent.getBlock();
        this.mine = mine;
    }

    @Override
    public boolean isCancelled() {
        return oldEvent.isCancelled();
    }

    @Override
    public void setCancelled(boolean cancelled) {
        oldEvent.setCancelled(cancelled);
    }

    public Player getPlayer() {
        return player;
    }

    public Mine getMine() {
        return mine;
    }

    public Block getBlock() {
        return block;
    }
}
