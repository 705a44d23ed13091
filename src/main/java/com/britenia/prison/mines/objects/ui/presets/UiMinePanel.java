/*
 * Builds a 27-slot menu for the mine held in the player's panel session. It has four buttons, and
 * each button's name, lore, material and 1-based slot come from GuiVal values. Three buttons close
 * the inventory and then, through SchedulingManager, open another menu: the block manager, the
 * reset manager or the sign chooser. The fourth button teleports the player to the mine's teleport
 * point. Both the title and the teleport handler read the mine from Uis.getPanelSession, so the
 * menu depends on that session for the viewing player.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.UiButton;
import com.britenia.prison.mines.objects.ui.UiButtonClickEvent;
import com.britenia.prison.mines.objects.ui.UiComponent;
import com.britenia.prison.mines.objects.ui.UserInterface;
import com.britenia.prison.mines.utils.SchedulingManager;
import com.britenia.prison.mines.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class UiMinePanel extends UserInterface {

    public UiMinePanel() {
        super("UiMinePanel");
    }

    @Override
    public String getInventoryTitle(Player player) {
        // Fills %MINE% with the session's mine name, then passes the result through
        // StringHelper.trim with a limit of 32, so the title length is capped however long the
        // mine name is.
        return StringHelper.trim(GuiVal.GUI_MINE_PANEL_TITLE.getStrVal().replace("%MINE%", Uis.getPanelSession(player).getMineName()), 32);
    }

    @Override
    public int getInventorySize(Player player) {
        // Three rows of nine slots, so configured 1-based slots from 1 to 27 map onto slots 0 to
        // 26.
        return 27;
    }

    @Override
    public List<UiComponent> getComponents(Player player) {
        // A new list is built on every call, and each button's ItemStack is created once here and
        // captured by its anonymous class, so getItem returns that same stack for whichever player
        // asks.
        List<UiComponent> componentList = new ArrayList<>();

        ItemStack buttonManageBlocks = new ItemStackCreator(
                GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_NAME.getStrVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_LORE.getStrListVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_TYPE.getMatVal(),
                1
        ).get();
        componentList.add(new UiButton() {
            @Override
            public int getSlot() {
                // The configured slot is 1-based, so one is subtracted. A configured 0 or a
                // negative value gives a result below zero and is clamped to slot 0, e.g. 0
                // becomes -1 and then 0.
                int buttonManageBlocksSlot = GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_SLOT.getIntVal() - 1;
                if (buttonManageBlocksSlot < 0) {
                    buttonManageBlocksSlot = 0;
                }
                return buttonManageBlocksSlot;
            }

            @Override
            public ItemStack getItem(Player player) {
                return buttonManageBlocks;
            }

            @Override
            public void onClickEvent(UiButtonClickEvent event) {
                Player player = event.getPlayer();
                // The menu is closed first, and the next one is opened from a scheduled task with
                // a delay argument of 1 instead of inside this click handler, so the open does not
                // happen while the current click is still being handled.
                player.closeInventory();
                SchedulingManager.run(new Runnable() {
                    @Override
                    public void run() {
                        Uis.BLOCK_MANAGER.show(player);
                    }
                }, 1);
            }
        });

        ItemStack buttonManageResets = new ItemStackCreator(
                GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_NAME.getStrVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_LORE.getStrListVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_TYPE.getMatVal(),
                1
        ).get();
        componentList.add(new UiButton() {
            @Override
            public int getSlot() {
                // Same 1-based conversion and clamp to 0 as the block manager button.
                int buttonManageResetsSlot = GuiVal.GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_SLOT.getIntVal() - 1;
                if (buttonManageResetsSlot < 0) {
                    buttonManageResetsSlot = 0;
                }
                return buttonManageResetsSlot;
            }

            @Override
            public ItemStack getItem(Player player) {
                return buttonManageResets;
            }

            @Override
            public void onClickEvent(UiButtonClickEvent event) {
                Player player = event.getPlayer();
                player.closeInventory();
                SchedulingManager.run(new Runnable() {
                    @Override
                    public void run() {
                        // The reset manager reads the same panel session, so it shows the mine
                        // this panel was opened for.
                        Uis.RESET_MANAGER.show(player);
                    }
                }, 1);
            }
        });

        ItemStack buttonTeleport =new ItemStackCreator(
                GuiVal.GUI_MINE_PANEL_BUTTON_TELEPORT_NAME.getStrVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_TELEPORT_LORE.getStrListVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_TELEPORT_TYPE.getMatVal(),
                1
        ).get();
        componentList.add(new UiButton() {
            @Override
            public int getSlot() {
                // Same 1-based conversion and clamp to 0 as the other buttons.
                int buttonTeleportSlot = GuiVal.GUI_MINE_PANEL_BUTTON_TELEPORT_SLOT.getIntVal() - 1;
                if (buttonTeleportSlot < 0) {
                    buttonTeleportSlot = 0;
                }
                return buttonTeleportSlot;
            }

            @Override
            public ItemStack getItem(Player player) {
                return buttonTeleport;
            }

            @Override
            public void onClickEvent(UiButtonClickEvent event) {
                Player player = event.getPlayer();
                // The mine is looked up at click time rather than when the panel was built, so it
                // reflects the session as it is now.
                Mine mine = Uis.getPanelSession(player).getMine();
                // Without a teleport point the player only gets the configured message and the
                // panel stays open.
                if (!mine.hasTeleportPoint()) {
                    player.sendMessage(GuiVal.GUI_MINE_PANEL_BUTTON_TELEPORT_MESSAGE_NO_TELEPORT_POINT.getStrVal());
                    return;
                }
                // The inventory is closed before the teleport so the player does not arrive with
                // the menu still showing.
                player.closeInventory();
                player.teleport(mine.getTeleportPoint());
            }
        });

        ItemStack buttonSignChooser = new ItemStackCreator(
                GuiVal.GUI_MINE_PANEL_BUTTON_SIGNS_NAME.getStrVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_SIGNS_LORE.getStrListVal(),
                GuiVal.GUI_MINE_PANEL_BUTTON_SIGNS_TYPE.getMatVal(),
                1
        ).get();
        componentList.add(new UiButton() {
            @Override
            public int getSlot() {
                // Same 1-based conversion and clamp to 0 as the other buttons.
                int buttonSignChooserSlot = GuiVal.GUI_MINE_PANEL_BUTTON_SIGNS_SLOT.getIntVal() - 1;
                if (buttonSignChooserSlot < 0) {
                    buttonSignChooserSlot = 0;
                }
                return buttonSignChooserSlot;
            }

            @Override
            public ItemStack getItem(Player player) {
                return buttonSignChooser;
            }

            @Override
            public void onClickEvent(UiButtonClickEvent event) {
                Player player = event.getPlayer();
                player.closeInventory();
                SchedulingManager.run(new Runnable() {
                    @Override
                    public void run() {
                        // Opened by the same close-then-schedule sequence as the block and reset
                        // manager buttons.
                        Uis.SIGN_CHOOSER.show(player);
                    }
                }, 1);
            }
        });

        return componentList;
    }

    @Override
    public boolean isCancelInventoryClicksByDefault() {
        // Clicks are cancelled by default, so the button items cannot be taken out of or moved
        // within the panel.
        return true;
    }

    /**
     * Nothing is held per viewer, so closing needs no cleanup.
     */
    @Override
    public void onInventoryClose(InventoryCloseEvent event) {

    }
}
