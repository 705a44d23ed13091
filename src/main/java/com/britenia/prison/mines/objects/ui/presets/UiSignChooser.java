/*
 * Lists every registered mine sign as a button that gives the player that sign's item for the mine
 * in their panel session. getComponents builds one button per sign, filling slots from 0 in the
 * sign manager's list order. The screen size comes from getSuitableSize applied to the sign count.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.sign.MineSign;
import com.britenia.prison.mines.objects.ui.UiButton;
import com.britenia.prison.mines.objects.ui.UiButtonClickEvent;
import com.britenia.prison.mines.objects.ui.UiComponent;
import com.britenia.prison.mines.objects.ui.UserInterface;
import com.britenia.prison.mines.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class UiSignChooser extends UserInterface {

    public UiSignChooser() {
        super("UiSignChooser");
    }

    @Override
    public String getInventoryTitle(Player player) {
        return StringHelper.trim(GuiVal.GUI_SIGN_CHOOSER_TITLE.getStrVal(), 32);
    }

    @Override
    public int getInventorySize(Player player) {
        return getSuitableSize(PrisonMines.session.getSignManager().getSignList().size());
    }

    @Override
    public List<UiComponent> getComponents(Player player) {
        List<UiComponent> components = new ArrayList<>();
        Mine mine = Uis.getPanelSession(player).getMine();
        int slot = 0;
        for (MineSign sign : PrisonMines.session.getSignManager().getSignList()) {
            // Copied on each pass because the anonymous button captures it while slot keeps
            // changing; each button keeps its own index, so the third sign gets slot 2.
            int slotClone = slot;
            components.add(new UiButton() {

                @Override
                public int getSlot() {
                    return slotClone;
                }

                @Override
                public ItemStack getItem(Player player) {
                    // The mine is captured when the components are built, so the item reflects the
                    // session's mine at that time.
                    return sign.getItem(mine);
                }

                @Override
                public void onClickEvent(UiButtonClickEvent event) {
                    // The receiver is the player passed to getComponents, not one taken from the
                    // event; each click adds another stack from sign.getItem(mine), and
                    // updateInventory then resends the player's inventory.
                    player.getInventory().addItem(sign.getItem(mine));
                    player.updateInventory();
                }
            });
            slot++;
        }
        return components;
    }

    @Override
    public boolean isCancelInventoryClicksByDefault() {
        return true;
    }

    @Override
    public void onInventoryClose(InventoryCloseEvent event) {

    }
}
