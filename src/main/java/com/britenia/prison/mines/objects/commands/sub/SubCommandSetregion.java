/*
 * Gives a mine the region the player has selected. After the name lookup, the player's current
 * selection is read from SelectionListener and, if there is one, set as the mine's region. The
 * mine is then reset, its percent reset handler is refreshed from the mine and its mined count set
 * to zero. Finally the mine is passed to inject with true before the success message.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.listeners.SelectionListener;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.MineRegion;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandSetregion extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length < 1) {
            new SubCommandHelp().onCommand(sender, args);
            return;
        }
        String name = "";
        for (int i = 0; i < args.length; i++) {
            name += args[i] + " ";
        }
        name = name.substring(0, name.length() - 1);
        Mine mine = PrisonMines.session.getMineManager().getByName(name);
        if(mine == null) {
            sender.sendMessage(MessageVal.COMMAND_MINE_DOESNT_EXIST.getValue());
            return;
        }
        Player player = (Player)sender;
        MineRegion region = SelectionListener.getSelection(player);
        // A player with no selection gets an error and the mine is left unchanged.
        if (region == null) {
            sender.sendMessage(MessageVal.COMMAND_MINE_SETREGION_NO_REGION.getValue());
            return;
        }

        mine.setMineRegion(region);
        mine.reset();
        // These steps run after setMineRegion, so the reset and setVariables both work on the mine
        // with its new region rather than the old one.
        mine.getPercentResetHandler().setVariables(mine, true, false);
        mine.getPercentResetHandler().setMined(0);


        PrisonMines.session.getMineManager().inject(mine,true);

        sender.sendMessage(MessageVal.COMMAND_MINE_SETREGION_SUCCESS.getValue().replace("%NAME%", mine.getName()));
    }

    @Override
    public boolean isPlayerOnly() {
        return true;
    }

    @Override
    public String getAlias() {
        return "Setregion";
    }

    @Override
    public String getUsage() {
        return "/Mine Setregion <Name>";
    }

    @Override
    public String getDescription() {
        return "Set the region of your Mine";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_SETREGION;
    }
}
