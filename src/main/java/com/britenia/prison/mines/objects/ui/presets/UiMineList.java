/*
 * Shows every registered mine as a button, with the buttons in slots from 0 in the collator's
 * order of the lowercased names. The screen size follows the number of registered mines. Clicking
 * a button closes the screen and, after a delay of 1, runs "mine panel <name>" as that player.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.UiButton;
import com.britenia.prison.mines.objects.ui.UiButtonClickEvent;
import com.britenia.prison.mines.objects.ui.UiComponent;
import com.britenia.prison.mines.objects.ui.UserInterface;
import com.britenia.prison.mines.utils.SchedulingManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class UiMineList extends UserInterface
{
    public UiMineList()
    {
        super("UiMineList");
    }

    @Override
    public String getInventoryTitle(Player player)
    {
        return GuiVal.GUI_MINE_LIST_TITLE.getStrVal();
    }

    @Override
    public int getInventorySize(Player player)
    {
        // The size depends on the current mine count, so it tracks mines added or removed between
        // openings.
        return getSuitableSize(PrisonMines.session.getMineManager().getEntrySet().size());
    }

    @Override
    public List<UiComponent> getComponents(Player player)
    {
        List<UiComponent> components = new ArrayList<>();
        int slot = 0;
        // The TreeSet orders names with the default locale's collation and drops duplicates.
        // Because keys are lowercased first, names that differ only by case end up as one entry.
        Collection<String> names = new TreeSet<>(Collator.getInstance());
        for(Map.Entry<String, Mine> entry : PrisonMines.session.getMineManager().getEntrySet())
        {
            names.add(entry.getKey().toLowerCase());
        }

        for(String mineName : names)
        {
            // The lookup uses the lowercased name, but the button text and command use the name
            // the Mine reports.
            Mine mine = PrisonMines.session.getMineManager().getByName(mineName);
            final ItemStack itemStack = new ItemStackCreator(GuiVal.GUI_MINE_LIST_BUTTON_MINE_NAME.getStrVal().replace("%MINE%", mine.getName()), GuiVal.GUI_MINE_LIST_BUTTON_MINE_LORE.getStrListVal(), GuiVal.GUI_MINE_LIST_BUTTON_MINE_TYPE.getMatVal(), 1, (short)GuiVal.GUI_MINE_LIST_BUTTON_MINE_DURABILITY.getIntVal()).get();
            // Each mine in sorted order takes the next slot, starting from 0.
            final int slotClone = slot;
            components.add(new UiButton()
            {
                @Override
                public int getSlot()
                {
                    return slotClone;
                }

                @Override
                public ItemStack getItem(Player player)
                {
                    return itemStack;
                }

                @Override
                public void onClickEvent(UiButtonClickEvent event)
                {
                    final Player player = event.getPlayer();
                    player.closeInventory();
                    SchedulingManager.run(new Runnable() {
                        @Override
                        public void run()
                        {
                            // The command runs with the player as sender, so it is handled as if
                            // the player had typed it.
                            Bukkit.getServer().dispatchCommand(player, "mine panel " + mine.getName());
                        }
                    }, 1);
                }
            });
            slot++;
        }

        return components;
    }

    @Override
    public boolean isCancelInventoryClicksByDefault()
    {
        // Cancelling clicks by default keeps the mine icons from being taken.
        return true;
    }

    @Override
    public void onInventoryClose(InventoryCloseEvent event)
    {

    }
}
