/*
 * Builds and drives a 54-slot chest screen that edits two reset modes of the mine held in the
 * player's panel session: a timed reset and a percentage-based auto reset. refresh draws every
 * button from the mine's current state. onInventoryClick works out which button was clicked,
 * changes the mine's handler, saves the mine through the mine manager's inject call and then calls
 * refresh so the screen shows the new values. The plus and minus buttons for each mode sit in slot
 * maps that the field initialisers start and the constructor completes. The mine is looked up
 * through Uis.getPanelSession on every call, so a session must already be prepared for the player.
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

public class UiResetterSelection extends ComponentlessUserInterface {

    /**
     * Slot of the timed-reset toggle button. Slot 12 beside it holds the reset-warnings button,
     * and the change-button slots below are offsets from it. It is declared before the map that
     * reads it, so the map's initialiser sees 11 rather than 0.
     */
    private transient int buttonDelayedResetSlot = 11;
    /**
     * Maps each slot of an add-time button to its step in seconds: slots 19, 28 and 37 get 15, 30
     * and 60. The constructor adds the matching subtract slots two columns to the right.
     */
    private transient HashMap<Integer, Integer> delayedResetValues = new HashMap<Integer, Integer>() {
        {
            put(buttonDelayedResetSlot + 8, 15);
            put(buttonDelayedResetSlot + 8 + 9, 30);
            put(buttonDelayedResetSlot + 8 + 18, 60);
        }
    };
    /**
     * Slot of the percent auto-reset toggle. It is declared before percentResetValues for the same
     * initialisation-order reason as buttonDelayedResetSlot.
     */
    private transient int buttonPercentResetSlot = 15;
    /**
     * Add-percent buttons at slots 23, 32 and 41 with steps 1, 5 and 10; the constructor adds the
     * subtract slots 25, 34 and 43.
     */
    private transient HashMap<Integer, Integer> percentResetValues = new HashMap<Integer, Integer>() {{
        put(buttonPercentResetSlot + 8, 1);
        put(buttonPercentResetSlot + 8 + 9, 5);
        put(buttonPercentResetSlot + 8 + 18, 10);
    }};

    public UiResetterSelection() {
        super("UiResetterSelection");
        // Each positive entry gets a negated twin two slots to its right, so 19 -> 15 yields 21 ->
        // -15. New entries go into a separate map first because putting into delayedResetValues
        // while iterating its entry set would throw ConcurrentModificationException.
        HashMap<Integer, Integer> merge = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : delayedResetValues.entrySet()) {
            merge.put(entry.getKey() + 2, 0 - entry.getValue());
        }
        for (Map.Entry<Integer, Integer> entry : merge.entrySet()) {
            delayedResetValues.put(entry.getKey(), entry.getValue());
        }
        // Same mirroring for the percent steps: 23 -> 1 yields 25 -> -1, 32 -> 5 yields 34 -> -5,
        // and 41 -> 10 yields 43 -> -10.
        merge = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : percentResetValues.entrySet()) {
            merge.put(entry.getKey() + 2, 0 - entry.getValue());
        }
        for (Map.Entry<Integer, Integer> entry : merge.entrySet()) {
            percentResetValues.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String getInventoryTitle(Player player) {
        // The title fills %MINE% with the session's mine name and is passed to StringHelper.trim
        // with a limit of 32.
        return StringHelper.trim(GuiVal.GUI_RESETTER_SELECTION_TITLE.getStrVal()
                .replace("%MINE%", Uis.getPanelSession(player).getMineName()), 32);
    }

    @Override
    public int getInventorySize(Player player) {
        // Six rows of nine give slots 0 to 53; the highest slot used by the maps is 43.
        return 6 * 9;
    }

    @Override
    public boolean isCancelInventoryClicksByDefault() {
        return true;
    }

    @Override
    public void onInventoryClose(InventoryCloseEvent event) {

    }

    @Override
    public void onInventoryClick(InventoryClickEvent event) {
        // Empty slots and items without meta are ignored, since every button is matched by its
        // display name or against a freshly built stack.
        ItemStack item = event.getCurrentItem();
        if (item == null || !item.hasItemMeta()) return;
        String itemName = item.getItemMeta().getDisplayName();
        Player player = (Player) event.getWhoClicked();
        Uis.PanelSession session = Uis.getPanelSession(player);
        Mine mine = session.getMine();
        // The warnings button's name embeds the current enabled state, so the expected name is
        // rebuilt from mine.isResetMessageEnabled() before comparing. This check is a separate if,
        // not part of the else-if chain below, so the chain is still evaluated after a toggle.
        if (item.getType().equals(GuiVal.GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_TYPE.getMatVal())
                && itemName.equalsIgnoreCase(GuiVal.GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_NAME.getStrVal()
                .replace("%ENABLED%", mine.isResetMessageEnabled() + ""))) {
            mine.setResetMessagesEnabled(!mine.isResetMessageEnabled());
            PrisonMines.session.getMineManager().inject(mine, true);
            refresh(player.getOpenInventory().getTopInventory(), player);
        }
        if (item.getType().equals(GuiVal.GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_TYPE.getMatVal())
                && itemName.equalsIgnoreCase(GuiVal.GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_NAME.getStrVal())) {
            // The current inventory is closed first, and the reset manager is then opened from a
            // task handed to SchedulingManager with argument 1 rather than directly inside this
            // click handler.
            player.closeInventory();
            SchedulingManager.run(new Runnable() {
                @Override
                public void run() {
                    Uis.RESET_MANAGER.show(player);
                }
            }, 1);
        } else if (item.hashCode() == getDelayedReset(mine).hashCode() && event.getClick().isLeftClick()) {
            mine.getDelayedResetHandler().setResetOverTime(!mine.getDelayedResetHandler().isResetOverTime());
            PrisonMines.session.getMineManager().inject(mine, true);
            refresh(player.getOpenInventory().getTopInventory(), player);
        } else if ((item.getType().equals(GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_TYPE.getMatVal())
                || item.getType().equals(GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_TYPE.getMatVal()))
                && delayedResetValues.containsKey(event.getSlot())) {
            for (Map.Entry<Integer, Integer> entry : delayedResetValues.entrySet()) {
                ItemStack button = getDelayedResetChange(entry.getValue());
                if (button.hashCode() == item.hashCode()) {
                    // Steps are seconds and whenToReset is in ticks, 20 per second. Clicking +15
                    // on a 600-tick delay gives 900 ticks; clicking -60 on 600 would give -600,
                    // which is clamped to 0.
                    int value = entry.getValue() * 20;
                    int time = mine.getDelayedResetHandler().getWhenToReset() + value;
                    if (time <= 0) time = 0;
                    mine.getDelayedResetHandler().setWhenToReset(time);
                    mine.getDelayedResetHandler().setTimeResetBuffer(0);
                    PrisonMines.session.getMineManager().inject(mine, true);
                    refresh(player.getOpenInventory().getTopInventory(), player);
                    // Stops at the first match so the mine is saved and redrawn once per click.
                    return;
                }
            }
        } else if (item.hashCode() == getPercentReset(mine).hashCode() && event.getClick().isLeftClick()) {
            // Matched and limited to left clicks the same way as the timed-reset toggle.
            mine.getPercentResetHandler().setAutoReset(!mine.getPercentResetHandler().isAutoReset());
            // Turned on, the mine is counted at once as the percent scan counts it.
            if (mine.getPercentResetHandler().isAutoReset()) mine.getPercentResetHandler().setVariables(mine, true, true);
            PrisonMines.session.getMineManager().inject(mine, true);
            refresh(player.getOpenInventory().getTopInventory(), player);
        } else if ((item.getType().equals(GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_TYPE.getMatVal())
                || item.getType().equals(GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_TYPE.getMatVal()))
                && percentResetValues.containsKey(event.getSlot())) {
            for (Map.Entry<Integer, Integer> entry : percentResetValues.entrySet()) {
                ItemStack button = getPercentResetChange(entry.getValue());
                if (button.hashCode() == item.hashCode()) {
                    // The step is added to the current minimum percent and the result is clamped
                    // to 0..100: 98 with +5 gives 100, and 3 with -5 gives 0.
                    int value = entry.getValue() + mine.getPercentResetHandler().getAutoResetMinimumPercent();
                    if (value < 0) value = 0;
                    else if (value > 100) value = 100;
                    mine.getPercentResetHandler().setAutoResetMinimumPercent(value);
                    PrisonMines.session.getMineManager().inject(mine, true);
                    refresh(player.getOpenInventory().getTopInventory(), player);
                    return;
                }
            }
        }
    }

    @Override
    public void populate(Inventory inventory, Player player) {
        refresh(inventory, player);
    }

    private void refresh(Inventory inventory, Player player) {
        Uis.PanelSession session = Uis.getPanelSession(player);
        Mine mine = session.getMine();
        // The configured previous-page slot is 1-based, hence the -1.
        inventory.setItem(GuiVal.GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_SLOT.getIntVal() - 1, new ItemStackCreator(
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_NAME.getStrVal(),
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_LORE.getStrListVal(),
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_TYPE.getMatVal(), 1).get());
        // The change buttons and the warnings button appear only while timed reset is on. When it
        // is off, their slots are set to null to clear any buttons drawn by an earlier refresh.
        inventory.setItem(buttonDelayedResetSlot, getDelayedReset(mine));
        if (mine.getDelayedResetHandler().isResetOverTime()) {
            for (Map.Entry<Integer, Integer> entry : delayedResetValues.entrySet()) {
                inventory.setItem(entry.getKey(), getDelayedResetChange(entry.getValue()));
            }
            inventory.setItem(buttonDelayedResetSlot + 1,
                    new ItemStackCreator(GuiVal.GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_NAME.getStrVal()
                            .replace("%ENABLED%", mine.isResetMessageEnabled() + ""),
                            GuiVal.GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_LORE.getStrListVal(),
                            GuiVal.GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_TYPE.getMatVal(),
                            1).get());
        } else {
            for (Map.Entry<Integer, Integer> entry : delayedResetValues.entrySet()) {
                inventory.setItem(entry.getKey(), null);
            }
            inventory.setItem(buttonDelayedResetSlot + 1, null);
        }
        inventory.setItem(buttonPercentResetSlot, getPercentReset(mine));
        // Percent change buttons follow the same rule: they are drawn only while auto reset is on
        // and cleared otherwise.
        if (mine.getPercentResetHandler().isAutoReset()) {
            for (Map.Entry<Integer, Integer> entry : percentResetValues.entrySet()) {
                inventory.setItem(entry.getKey(), getPercentResetChange(entry.getValue()));
            }
        } else {
            for (Map.Entry<Integer, Integer> entry : percentResetValues.entrySet()) {
                inventory.setItem(entry.getKey(), null);
            }
        }
    }

    public ItemStack getDelayedReset(Mine mine) {
        // whenToReset is in ticks, and integer division drops partial seconds. For example, 1850
        // ticks becomes 92 seconds, shown as 1 minute 32 seconds, and the leftover 10 ticks are
        // lost.
        int time = mine.getDelayedResetHandler().getWhenToReset() / 20;
        int numberOfMinutes = time / 60;
        int numberOfSeconds = time % 60;
        return new ItemStackCreator(GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_NAME.getStrVal()
                .replace("%MINE%", mine.getName())
                .replace("%ENABLED%", String.valueOf(mine.getDelayedResetHandler().isResetOverTime()))
                .replace("%MINUTES%", "" + numberOfMinutes)
                .replace("%SECONDS%", numberOfSeconds + ""),
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_LORE.getStrListVal(),
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_TYPE.getMatVal(), 1).get();
    }

    public ItemStack getDelayedResetChange(int value) {
        // A value of zero or less picks the subtract name, type and durability, and %AMOUNT% shows
        // the absolute value, so -30 yields a subtract button reading 30. onInventoryClick
        // rebuilds these stacks to match clicks by hashCode, so the same value must always produce
        // the same stack.
        boolean minus = value <= 0;
        String name = (minus ? GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_NAME.getStrVal()
                : GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_NAME.getStrVal())
                .replace("%AMOUNT%", Math.abs(value) + "");
        Material type = minus ? GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_TYPE.getMatVal()
                : GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_TYPE.getMatVal();
        short dura = (short) (minus ? GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_DURABILITY.getIntVal()
                : GuiVal.GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_DURABILITY.getIntVal());
        return new ItemStackCreator(name, new String[]{}, type, 1, dura).get();
    }

    /**
     * The toggle's name shows the enabled flag and the current minimum percent, and
     * onInventoryClick rebuilds it from the mine to match clicks.
     */
    public ItemStack getPercentReset(Mine mine) {
        return new ItemStackCreator(GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_NAME.getStrVal()
                .replace("%MINE%", mine.getName())
                .replace("%ENABLED%", String.valueOf(mine.getPercentResetHandler().isAutoReset()))
                .replace("%PERCENT%", mine.getPercentResetHandler().getAutoResetMinimumPercent() + ""),
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_LORE.getStrListVal(),
                GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_TYPE.getMatVal(), 1).get();
    }

    public ItemStack getPercentResetChange(int value) {
        // Same sign rule as getDelayedResetChange: -5 gives a subtract button reading 5, and 10
        // gives an add button reading 10.
        boolean minus = value <= 0;
        String name = (minus ? GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_NAME.getStrVal()
                : GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_NAME.getStrVal())
                .replace("%AMOUNT%", Math.abs(value) + "");
        Material type = minus ? GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_TYPE.getMatVal()
                : GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_TYPE.getMatVal();
        short dura = (short) (minus ? GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_DURABILITY.getIntVal()
                : GuiVal.GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_DURABILITY.getIntVal());
        return new ItemStackCreator(name, new String[]{}, type, 1, dura).get();
    }
}
