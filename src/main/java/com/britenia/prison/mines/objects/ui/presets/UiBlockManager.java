/*
 * Lists a mine's block entries on a 54-slot screen, one button per entry, with the chance shown in
 * the lore. Buttons take slots 0, 1, 2 and onward in the map's iteration order. A left click
 * removes the entry and saves the mine. A right click moves the entry into the block-adding
 * session with its current chance, removes it from the mine, and opens the completor, whose
 * complete button puts it back. Extra buttons open the block adder or return to the mine panel,
 * and clicks are cancelled by default.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.UiButton;
import com.britenia.prison.mines.objects.ui.UiButtonClickEvent;
import com.britenia.prison.mines.objects.ui.UiComponent;
import com.britenia.prison.mines.objects.ui.UserInterface;
import com.britenia.prison.mines.utils.SchedulingManager;
import com.britenia.prison.mines.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UiBlockManager extends UserInterface
{
    public UiBlockManager()
    {
        super("UiBlockManager");
    }

    @Override
    public String getInventoryTitle(Player player)
    {
        return StringHelper.trim(GuiVal.GUI_BLOCK_MANAGER_TITLE.getStrVal().replace("%MINE%", Uis.getPanelSession(player).getMineName()), 32);
    }

    @Override
    public int getInventorySize(Player player)
    {
        return 54;
    }

    @Override
    public List<UiComponent> getComponents(Player player)
    {
        List<UiComponent> componentList = new ArrayList<>();
        Uis.PanelSession session = Uis.getPanelSession(player);
        final Mine mine = session.getMine();

        // Starts at -1 so that the first entry lands in slot 0.
        int blockIndex = -1;
        for(final Map.Entry<ItemData, Integer> entry : mine.getBlocks().entrySet())
        {
            blockIndex++;
            List<String> lore = new ArrayList<>();
            for (String string : GuiVal.GUI_BLOCK_MANAGER_BUTTON_BLOCK_LORE.getStrListVal())
            {
                lore.add(string.replace("%CHANCE%", entry.getValue() + ""));
            }

            // The icon is rebuilt from the block's material and durability with an amount of 1.
            // Only lore is set on it, not a display name.
            final ItemStack item = new ItemStack(entry.getKey().getMaterial(), 1, entry.getKey().getDurability());
            ItemMeta meta = item.getItemMeta();
            meta.setLore(lore);
            item.setItemMeta(meta);
            // Copied into a final local so the anonymous button can use it.
            final int finalBlockIndex = blockIndex;
            componentList.add(new UiButton()
            {
                @Override
                public int getSlot()
                {
                    return finalBlockIndex;
                }

                @Override
                public ItemStack getItem(Player player)
                {
                    return item;
                }

                @Override
                public void onClickEvent(UiButtonClickEvent event)
                {
                    if (event.getClickType().isLeftClick())
                    {
                        // Remove a block
                        Uis.PanelSession session = Uis.getPanelSession(player);
                        // The mine is read again from the session when the click happens, and the
                        // key to remove is the one captured when the screen was built.
                        Mine mine = session.getMine();

                        HashMap<ItemData, Integer> map = mine.getBlocks();
                        map.remove(entry.getKey());
                        mine.setBlocks(map);

                        //Reinject the mine so it saves the new info
                        PrisonMines.session.getMineManager().inject(mine, true);

                        // The buttons come from getComponents, so the removed entry disappears
                        // only once the screen is built again. Reopening here is not scheduled
                        // with a delay.
                        player.closeInventory();
                        UiBlockManager.this.reopen(player);
                    }
                    else if (event.getClickType().isRightClick())
                    {
                        // Edit a block
                        Uis.PanelSession session = Uis.getPanelSession(player);
                        Mine mine = session.getMine();

                        ItemData data = entry.getKey();
                        // The completor starts from the entry's current chance, so an entry at 40
                        // opens showing 40.
                        int chance = entry.getValue();

                        Uis.getPanelSession(player).setBlockAddingSession(new Uis.PanelSession.BlockAddingSession(data));
                        Uis.getPanelSession(player).getBlockAddingSession().setChance(chance);

                        HashMap<ItemData, Integer> map = mine.getBlocks();
                        if(map == null)
                        {
                            map = new HashMap<>();
                        }
                        // From here until the completor's complete button puts it back, the mine
                        // holds no entry for this block, and this state is saved straight away.
                        map.remove(entry.getKey());
                        mine.setBlocks(map);

                        //Save info
                        PrisonMines.session.getMineManager().inject(mine, true);

                        player.closeInventory();
                        // Here the completor opens right after the close, with no delay.
                        Uis.BLOCK_ADDER_COMPLETOR.show(player);
                    }
                }
            });
        }

        // The button items are built once each time getComponents runs.
        final ItemStack addItem = new ItemStackCreator(GuiVal.GUI_BLOCK_MANAGER_BUTTON_ADD_NAME.getStrVal(), GuiVal.GUI_BLOCK_MANAGER_BUTTON_ADD_LORE.getStrListVal(), GuiVal.GUI_BLOCK_MANAGER_BUTTON_ADD_TYPE.getMatVal(), 1).get();
        componentList.add(new UiButton()
        {
            @Override
            public int getSlot()
            {
                // Slots in the config count from one, hence the -1.
                return GuiVal.GUI_BLOCK_MANAGER_BUTTON_ADD_SLOT.getIntVal() - 1;
            }

            @Override
            public ItemStack getItem(Player player)
            {
                return addItem;
            }

            @Override
            public void onClickEvent(UiButtonClickEvent event)
            {
                // This player is getComponents' argument, the viewer the buttons were built for.
                player.closeInventory();
                SchedulingManager.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Uis.BLOCK_ADDER.show(player);
                    }
                }, 1);
            }
        });

        final ItemStack previousPageItem = new ItemStackCreator(GuiVal.GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_NAME.getStrVal(), GuiVal.GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_LORE.getStrListVal(), GuiVal.GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_TYPE.getMatVal(), 1).get();
        componentList.add(new UiButton()
        {
            @Override
            public int getSlot()
            {
                return GuiVal.GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_SLOT.getIntVal() - 1;
            }

            @Override
            public ItemStack getItem(Player player)
            {
                return previousPageItem;
            }

            @Override
            public void onClickEvent(UiButtonClickEvent event)
            {
                // This button takes the clicking player from the event instead.
                final Player player = event.getPlayer();
                player.closeInventory();
                SchedulingManager.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Uis.MINE_PANEL.show(player);
                    }
                }, 1);
            }
        });

        return componentList;
    }

    @Override
    public boolean isCancelInventoryClicksByDefault()
    {
        // Cancelling clicks by default keeps the icons from being taken out of the screen.
        return true;
    }

    @Override
    public void onInventoryClose(InventoryCloseEvent event) { }
}
