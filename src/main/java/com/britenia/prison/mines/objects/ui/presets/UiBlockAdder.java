/*
 * Provides a nine-slot screen into which a player drops the item to add as a mine block. It has no
 * buttons and leaves clicks uncancelled, so the item can be placed. The work happens in tick(),
 * which checks each viewer's top inventory for the first non-air stack. It hands that stack back
 * to the player's own inventory and stores it as the pending block in the player's panel session.
 * It then closes this screen and opens the completor screen, which reads that pending block.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.entity.PlayerManager;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.ui.UiComponent;
import com.britenia.prison.mines.objects.ui.UserInterface;
import com.britenia.prison.mines.utils.SchedulingManager;
import com.britenia.prison.mines.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UiBlockAdder extends UserInterface implements Tickable
{
    public UiBlockAdder()
    {
        super("UiBlockAdder");
    }

    @Override
    public String getInventoryTitle(Player player)
    {
        return StringHelper.trim(GuiVal.GUI_BLOCK_ADDER_TITLE.getStrVal().replace("%MINE%", Uis.getPanelSession(player).getMineName()), 32);
    }

    @Override
    public int getInventorySize(Player player)
    {
        return 9;
    }

    @Override
    public List<UiComponent> getComponents(Player player)
    {
        return new ArrayList<>();
    }

    /**
     * Clicks must not be cancelled here, or the player could not place the item into the slots.
     */
    @Override
    public boolean isCancelInventoryClicksByDefault()
    {
        return false;
    }

    @Override
    public void onInventoryClose(InventoryCloseEvent event) { }

    @Override
    public void tick()
    {
        List<Player> players = PlayerManager.getPlayers(getViewers());
        for(Player player : players)
        {
            // Viewers with no open top inventory are skipped rather than failing.
            if(player.getOpenInventory() == null || player.getOpenInventory().getTopInventory() == null) continue;
            Inventory inventory = player.getOpenInventory().getTopInventory();
            for(ItemStack item : inventory.getContents())
            {
                if(item == null || item.getType().equals(Material.AIR)) continue;

                // The placed stack is given back to the player, so the screen only copies what it
                // shows.
                player.getInventory().addItem(item);

                // Check if there is some item on the cursor too and add it to the inventory
                ItemStack cursor = player.getItemOnCursor();
                if(cursor != null && cursor.getType() != Material.AIR)
                {
                    player.getInventory().addItem(cursor);
                    player.setItemOnCursor(null);
                }

                // The completor reads this session value, so it must be set before that screen is
                // shown.
                Uis.getPanelSession(player).setBlockAddingSession(new Uis.PanelSession.BlockAddingSession(new ItemData(item)));
                player.closeInventory();
                // Opening the next screen is scheduled with a delay of 1, so it happens after the
                // close and not inside the same call.
                SchedulingManager.run(new Runnable() {
                    @Override
                    public void run()
                    {
                        Uis.BLOCK_ADDER_COMPLETOR.show(player);
                    }
                }, 1);

                // Only the first item found is handled for each viewer.
                break;
            }
        }
    }
}
