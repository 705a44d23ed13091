/*
 * Shows a 27-slot reset menu for the mine in the player's panel session. It writes its four items
 * straight into the inventory instead of using components: change trigger, reset type, reset now
 * and back to the mine panel. A click is recognised by comparing the clicked item's material and
 * display name, ignoring case, with the configured type and name after %MINE% and, for the reset
 * type, %TYPE% are filled in. Because of that, the names built in refresh and the names tested in
 * onInventoryClick must be produced the same way. Toggling the reset type hands the mine to the
 * mine manager and redraws the items in place. The navigation buttons close this menu and open
 * their target from a scheduled task.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.reset.ResetType;
import com.britenia.prison.mines.objects.ui.ComponentlessUserInterface;
import com.britenia.prison.mines.utils.SchedulingManager;
import com.britenia.prison.mines.utils.StringHelper;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UiResetManager extends ComponentlessUserInterface {

    public UiResetManager() {
        super("UiResetManager");
    }

    @Override
    public String getInventoryTitle(Player player) {
        return StringHelper.trim(GuiVal.GUI_RESET_MANAGER_TITLE.getStrVal().replace("%MINE%", Uis.getPanelSession(player).getMineName()), 32);
    }

    @Override
    public int getInventorySize(Player player) {
        return 27;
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
        ItemStack item = event.getCurrentItem();
        // Empty slots and items without meta are ignored, since every button is recognised by its
        // display name.
        if (item == null || !item.hasItemMeta()) {
            return;
        }
        String itemName = item.getItemMeta().getDisplayName();
        Player player = (Player) event.getWhoClicked();
        Uis.PanelSession session = Uis.getPanelSession(player);
        Mine mine = session.getMine();

        // Both the material and the name with the mine filled in must match. A different item of
        // the same material, or a stale name, falls through every branch and does nothing.
        if (
                item.getType().equals(GuiVal.GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_TYPE.getMatVal()) &&
                        itemName.equalsIgnoreCase(GuiVal.GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_NAME.getStrVal().replace("%MINE%", mine.getName()))
        ) {
            player.closeInventory();
            SchedulingManager.run(new Runnable() {
                @Override
                public void run() {
                    Uis.MINE_PANEL.show(player);
                }
            }, 1);
        } else
        if (
                item.getType().equals(GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_NOW_TYPE.getMatVal()) &&
                        itemName.equalsIgnoreCase(GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_NOW_NAME.getStrVal().replace("%MINE%", mine.getName()))
        ) {
            // The mine is reset while the menu stays open, so it can be reset again at once.
            mine.reset();
        } else
        if (
                item.getType().equals(GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_TYPE_TYPE.getMatVal()) &&
                        itemName.equalsIgnoreCase(GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_TYPE_NAME.getStrVal().replace("%MINE%", mine.getName()).replace("%TYPE%", mine.getResetType().getName()))
        ) {
            ResetType newResetType = null;
            // Only a GRADUAL mine (matched by name, ignoring case) becomes INSTANT, and every
            // other type becomes GRADUAL, so two clicks return a GRADUAL mine to GRADUAL.
            if (mine.getResetType().getName().equalsIgnoreCase(ResetType.GRADUAL.getName())) {
                newResetType = ResetType.INSTANT;
            } else {
                newResetType = ResetType.GRADUAL;
            }
            mine.setResetType(newResetType);
            // The changed mine is passed to the session's mine manager through inject before the
            // menu is redrawn.
            PrisonMines.session.getMineManager().inject(mine, true);
            // Without this redraw the button would still show the old %TYPE%. The next click would
            // then compare that old name against the new type and match nothing.
            refresh(player.getOpenInventory().getTopInventory(), player);
        } else
        if (
            item.getType().equals(GuiVal.GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_TYPE.getMatVal()) &&
                itemName.equalsIgnoreCase(GuiVal.GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_NAME.getStrVal().replace("%MINE%", mine.getName()))
        ) {
            player.closeInventory();
            SchedulingManager.run(new Runnable() {
                @Override
                public void run() {
                    Uis.RESETTER_SELECTION.show(player);
                }
            }, 1);
        }
    }

    @Override
    public void populate(Inventory inventory, Player player) {
        // The first draw and the redraw after a toggle share one layout method, so they cannot
        // drift apart.
        refresh(inventory, player);
    }

    /**
     * Rebuilds all four items on each call, using each configured 1-based slot minus one, so their
     * names always carry the current mine name and reset type. Only these four slots are written,
     * and the rest of the inventory is left as it is.
     */
    private void refresh(Inventory inventory, Player player) {
        Uis.PanelSession session = Uis.getPanelSession(player);
        Mine mine = session.getMine();

        inventory.setItem(
                GuiVal.GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_SLOT.getIntVal() - 1,
                new ItemStackCreator(
                        GuiVal.GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_NAME.getStrVal().replace("%MINE%", mine.getName()),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_LORE.getStrListVal(),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_TYPE.getMatVal(),
                        1
                ).get()
        );

        // This name is what the reset type branch of onInventoryClick compares against, so both
        // must use the same %MINE% and %TYPE% substitutions.
        inventory.setItem(
                GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_TYPE_SLOT.getIntVal() - 1,
                new ItemStackCreator(
                        GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_TYPE_NAME.getStrVal().replace("%MINE%", mine.getName()).replace("%TYPE%", mine.getResetType().getName()),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_TYPE_LORE.getStrListVal(),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_TYPE_TYPE.getMatVal(),
                        1
                ).get()
        );

        inventory.setItem(
                GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_NOW_SLOT.getIntVal() - 1,
                new ItemStackCreator(
                        GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_NOW_NAME.getStrVal().replace("%MINE%", mine.getName()),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_NOW_LORE.getStrListVal(),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_RESET_NOW_TYPE.getMatVal(),
                        1
                ).get()
        );

        inventory.setItem(
                GuiVal.GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_SLOT.getIntVal() - 1,
                new ItemStackCreator(
                        GuiVal.GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_NAME.getStrVal().replace("%MINE%", mine.getName()),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_LORE.getStrListVal(),
                        GuiVal.GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_TYPE.getMatVal(),
                        1
                ).get()
        );

    }
}
