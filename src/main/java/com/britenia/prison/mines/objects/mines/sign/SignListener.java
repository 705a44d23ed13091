/*
 * Turns placed named items into registered mine signs and unregisters broken signs. On placement,
 * the held item's name is compared with the item every sign type would give for every mine. The
 * first match registers the block's location with SignManager, recounts that mine and redraws its
 * signs. Each path needs its own MinePerm permission.
 */
package com.britenia.prison.mines.objects.mines.sign;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class SignListener implements Listener {

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        ItemStack item = event.getItemInHand();
        if (item == null) {
            return;
        }
        if (!item.hasItemMeta()) {
            return;
        }
        if (!item.getItemMeta().hasDisplayName()) {
            return;
        }
        if (!MinePerm.MINE_SIGN_PLACE.hasPermission(event.getPlayer())) {
            return;
        }
        // Colors are stripped on both sides and case is ignored, so only the visible text must
        // match. The placed block's type is not checked.
        String displayName = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        boolean found = false;

        // The outer loop runs over sign types and the inner over mines, so a name is tested
        // against up to four items per mine. found stops the outer loop after the first hit.
        for (MineSign sign : PrisonMines.session.getSignManager().getSignList()) {
            if (found) {
                break;
            }
            for (Map.Entry<String, Mine> entry : PrisonMines.session.getMineManager().getEntrySet()) {
                if (ChatColor.stripColor(sign.getItem(entry.getValue()).getItemMeta().getDisplayName()).equalsIgnoreCase(displayName)) {
                    Mine mine = entry.getValue();
                    Location location = event.getBlock().getLocation();
                    // Clears the location from whichever mine held it before, so a sign placed
                    // again for another mine belongs to that mine alone.
                    PrisonMines.session.getSignManager().remove(location);
                    PrisonMines.session.getSignManager().add(location, sign, mine);
                    // Counted as the percent scan counts it, for a mine that had no sign till now.
                    mine.getPercentResetHandler().setVariables(mine, true, true);
                    PrisonMines.session.getSignManager().refresh(mine);
                    found = true;
                    break;
                }
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // Matches any material whose name contains SIGN. Without break permission the registration
        // is kept, and this listener leaves the event as it is.
        if (!event.getBlock().getType().toString().contains("SIGN")) {
            return;
        }
        if (!MinePerm.MINE_SIGN_BREAK.hasPermission(event.getPlayer())) {
            return;
        }
        PrisonMines.session.getSignManager().remove(event.getBlock().getLocation());
    }
}
