/*
 * Reacts to mine events and to raw block breaks. A block break inside a mine's region is wrapped
 * in a MineBlockBreakEvent, fired, and then passed to that mine's percent handler. A percent scan
 * makes the handler check for a reset and refreshes the mine's signs. A reset moves players off
 * the mine to its teleport point and refreshes the signs.
 */
package com.britenia.prison.mines.objects.listeners;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.objects.events.MineBlockBreakEvent;
import com.britenia.prison.mines.objects.events.MinePercentScanEvent;
import com.britenia.prison.mines.objects.events.MineResetEvent;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.MineRegion;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MineListener implements Listener {
    @EventHandler
    public void onMineReset(MineResetEvent event) {
        if (event.isCancelled()) return;
        Mine mine = event.getMine();
        if (mine.hasTeleportPoint() && mine.hasMineRegion()) {
            MineRegion region = mine.getMineRegion();
            // The copy is stretched up to the world's maximum height, so players standing on top
            // of the mine, and not only those inside it, are caught.
            MineRegion regionMax = null;
            try {
                regionMax = mine.getMineRegion().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            regionMax.setYmax(region.getWorld().getMaxHeight());
            for (Player player : mine.getMineRegion().getWorld().getPlayers()) {
                // Anyone inside the region is moved; above it, only players who are not flying are
                // moved, since && binds tighter than ||.
                if (region.hasPlayerInside(player) || !player.isFlying() && regionMax.hasPlayerInside(player)) {
                    // Fall distance is cleared before the teleport so the move cannot cause fall
                    // damage.
                    player.setFallDistance(0.0f);
                    player.teleport(mine.getTeleportPoint());
                    player.sendMessage(MessageVal.MINE_RESET_TELEPORTED.getValue().replace("%MINE%", mine.getName()));
                }
            }
        }
        // Signs are refreshed even when the mine has no teleport point or no region.
        PrisonMines.session.getSignManager().refresh(mine);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // Mines are checked in the map's iteration order, and the loop stops at the first mine
        // whose region holds the block, so only one mine handles each break.
        for (Map.Entry<String, Mine> entry : PrisonMines.session.getMineManager().getEntrySet()) {
            if (entry.getValue().hasMineRegion() && entry.getValue().getMineRegion().hasBlockInside(event.getBlock())) {
                MineBlockBreakEvent mineBlockBreakEvent = new MineBlockBreakEvent(event, entry.getValue());
                mineBlockBreakEvent.call();
                // The percent handler runs after the listeners have seen the wrapped event, so it
                // receives their cancellation decision.
                entry.getValue().getPercentResetHandler().onMineBlockBreak(mineBlockBreakEvent);
                break;
            }
        }
    }

    @EventHandler
    public void onMineBlockBreak(MineBlockBreakEvent event) {

    }

    @EventHandler
    public void onMinePercentScan(MinePercentScanEvent event) {
        event.getMine().getPercentResetHandler().checkReset();
        PrisonMines.session.getSignManager().refresh(event.getMine());
    }
}
