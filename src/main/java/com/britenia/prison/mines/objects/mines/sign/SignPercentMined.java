/*
 * Sign type for the share of a mine already mined, drawn from the SIGN_PERCENT_MINED_FORMAT config
 * lines. getItem builds the item whose name the listener matches on placement. refresh returns one
 * formatted string per configured line, in config order.
 */
package com.britenia.prison.mines.objects.mines.sign;

import com.britenia.prison.mines.enums.ConfigVal;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SignPercentMined extends MineSign {

    public SignPercentMined() {
        // Saved as the prefix of each sign-file entry of this type, and matched ignoring case on
        // load.
        super("PERCENT_MINED");
    }

    @Override
    public ItemStack getItem(Mine mine) {
        String pri = MessageVal.PRIMARY_COLOR.getValue();
        String sec = MessageVal.SECONDARY_COLOR.getValue();
        // Changing this text changes which held items the listener accepts for this type.
        String name = pri + "Percent Mined Sign (" + sec + mine.getName() + pri + ")";
        String[] lore = {pri + "", pri + "Place this sign in the", pri + "world to create it."};
        return new ItemStackCreator(name, lore, Material.SIGN, 1).get();
    }

    @Override
    public List<String> refresh(Mine mine) {
        List<String> original = ConfigVal.SIGN_PERCENT_MINED_FORMAT.getStrListVal();
        List<String> newLines = new ArrayList<>();
        for (String string : original) {
            newLines.add(format(string, mine));
        }
        return newLines;
    }
}
