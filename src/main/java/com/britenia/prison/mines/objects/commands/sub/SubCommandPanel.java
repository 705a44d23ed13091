/*
 * Opens the control panel screen for one mine. The arguments are joined into the mine name, and an
 * unknown name gets an error message. Otherwise the mine is handed to Uis for the sending player
 * before the MINE_PANEL screen is shown.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.presets.Uis;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandPanel extends MineSubCommand {
    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length < 1) {
            new SubCommandHelp().onCommand(sender, args);
            return;
        }
        // Arguments are joined with single spaces and the trailing space is cut, so
        // {"Gold","Mine"} looks up "Gold Mine".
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
        // The cast expects a player sender, the case this command declares by returning true from
        // isPlayerOnly.
        Player player = (Player)sender;
        Uis.prepareSession(player, mine);
        Uis.MINE_PANEL.show(player);
    }

    @Override
    public boolean isPlayerOnly() {
        return true;
    }

    @Override
    public String getAlias() {
        return "Panel";
    }

    @Override
    public String getUsage() {
        return "/Mine Panel <Name>";
    }

    @Override
    public String getDescription() {
        return "View a Mines Control Panel";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_PANEL;
    }
}
