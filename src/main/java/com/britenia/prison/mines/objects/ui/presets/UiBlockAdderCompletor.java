/*
 * Provides a 54-slot screen where the player sets a chance for the pending block, then saves it
 * into the mine. The slotHashMap links each step-button slot to an amount. Its initializer fills
 * the positive steps, and the constructor copies each one seven slots to the right with a negative
 * sign. A click on a step button changes the session's chance, keeps it within 1 to 100, and
 * redraws the screen. The complete button writes the block and its chance into the mine, saves the
 * mine, and returns the player to the block manager screen.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.ComponentlessUserInterface;
import com.britenia.prison.mines.utils.SchedulingManager;
import com.britenia.prison.mines.utils.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UiBlockAdderCompletor extends ComponentlessUserInterface
{

    /**
     * The field initializer has run by the time this body starts, so slotHashMap already holds the
     * eight positive steps. For example, 9→1 becomes 16→-1 and 37→30 becomes 44→-30. The new
     * entries go into a separate map first, because putting into slotHashMap while looping over
     * its entrySet would throw ConcurrentModificationException.
     */
    public UiBlockAdderCompletor()
    {
        super("UiBlockAdderCompletor");

        HashMap<Integer, Integer> minusValuesMap = new HashMap<>();
        for(Map.Entry<Integer, Integer> entry : slotHashMap.entrySet())
        {
            minusValuesMap.put(entry.getKey() + 7, 0-entry.getValue());
        }

        for(Map.Entry<Integer, Integer> entry : minusValuesMap.entrySet())
        {
            slotHashMap.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String getInventoryTitle(Player player)
    {
        return StringHelper.trim(GuiVal.GUI_BLOCK_ADDER_COMPLETOR_TITLE.getStrVal().replace("%MINE%", Uis.getPanelSession(player).getMineName()), 32);
    }

    @Override
    public int getInventorySize(Player player)
    {
        return 54;
    }

    @Override
    public boolean isCancelInventoryClicksByDefault()
    {
        return false;
    }

    /**
     * Maps a slot index to the amount its button adds to the chance. After the constructor runs it
     * holds 16 entries, and none of the mirrored keys clash with the originals.
     */
    private transient HashMap<Integer, Integer> slotHashMap = new HashMap<Integer, Integer>() {
        {
            put(9, 1);
            put(10,2);

            put(18,5);
            put(19,10);

            put(27,15);
            put(28,20);

            put(36,25);
            put(37,30);
        }
    };

    @Override
    public void onInventoryClick(InventoryClickEvent event)
    {
        // Every click is cancelled here, even though default cancelling is off, so nothing can be
        // taken from this screen.
        event.setCancelled(true);
        ItemStack item = event.getCurrentItem();
        if(item == null) return;
        // Only stacks with a display name are treated as buttons.
        if(!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;

        Player player = (Player) event.getWhoClicked();

        // A step button is found by its add or subtract material together with a slot listed in
        // slotHashMap.
        if(event.getClickedInventory().getTitle() != null && (GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_TYPE.getMatVal().equals(item.getType()) || GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_TYPE.getMatVal().equals(item.getType())) && slotHashMap.containsKey(event.getSlot()))
        {
            int slot = event.getSlot();
            int value = slotHashMap.get(slot);

            int chance = Uis.getPanelSession(player).getBlockAddingSession().getChance();
            chance += value;

            // The chance is clamped, and the lowest stored value is 1, not 0. For example, 5 with
            // -10 gives -5, which becomes 1. And 95 with +20 gives 115, which becomes 100.
            if (chance <= 0)
            {
                chance = 1;
            }
            else if (chance > 100)
            {
                chance = 100;
            }

            Uis.getPanelSession(player).getBlockAddingSession().setChance(chance);

            refresh(player.getOpenInventory().getTopInventory(), player);
        }
        else if(item.getType().equals(GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_TYPE.getMatVal()))
        {
            Uis.PanelSession session = Uis.getPanelSession(player);
            Mine mine = session.getMine();

            // Putting a key that equals an existing one replaces that block's chance rather than
            // adding a second entry.
            mine.getBlocks().put(session.getBlockAddingSession().getData(), session.getBlockAddingSession().getChance());

            // Reinject the mine so it saves the new information
            PrisonMines.session.getMineManager().inject(mine, true);

            player.closeInventory();
            SchedulingManager.run(new Runnable() {
                @Override
                public void run()
                {
                    Uis.BLOCK_MANAGER.show(player);
                }
            }, 1);
            return;
        }
    }

    @Override
    public void onInventoryClose(InventoryCloseEvent event) { }

    @Override
    public void populate(Inventory inventory, Player player)
    {
        // Filling the screen for the first time and redrawing it after a click both use the same
        // refresh.
        refresh(inventory, player);
    }

    /**
     * Redraws every step button, the value display with the current chance, and the complete
     * button.
     */
    private void refresh(Inventory inventory, Player player)
    {
        for(Map.Entry<Integer, Integer> entry : slotHashMap.entrySet())
        {
            inventory.setItem(entry.getKey(), getItem(entry.getValue()));
        }

        // Slots in the config count from one, so a configured 23 becomes index 22.
        inventory.setItem(GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_SLOT.getIntVal() - 1,
                new ItemStackCreator(GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_NAME.getStrVal().replace("%CHANCE%",
                Uis.getPanelSession(player).getBlockAddingSession().getChance() + ""), GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_LORE.getStrListVal(),
                GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_TYPE.getMatVal(), 1).get());

        inventory.setItem(GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_SLOT.getIntVal() - 1,
                new ItemStackCreator(GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_NAME.getStrVal(),
                        GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_LORE.getStrListVal(),
                        GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_TYPE.getMatVal(), 1).get());
    }

    /**
     * A positive value makes an add button and any other value makes a subtract button. The stack
     * amount and the %AMOUNT% text both use the absolute value, so -30 shows a stack of 30 named
     * with 30.
     */
    private ItemStack getItem(int value)
    {
        boolean add = value > 0;
        Material type = add ? GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_TYPE.getMatVal() : GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_TYPE.getMatVal();
        String name = (add ? GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_NAME.getStrVal() : GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_NAME.getStrVal()).replace("%AMOUNT%", ""+ Math.abs(value));
        short durability = (short)(add ? GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_DURABILITY.getIntVal() : GuiVal.GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_DURABILITY.getIntVal());

        return new ItemStackCreator(name, new String[0], type, Math.abs(value), durability).get();
    }
}
