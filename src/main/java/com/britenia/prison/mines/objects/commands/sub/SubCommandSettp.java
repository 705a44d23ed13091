/*
 * Stores the sending player's current location as a mine's teleport point. The joined arguments
 * name the mine, and an unknown name gets an error message. Otherwise the location is set, the
 * mine is passed to inject with true, and the sender is told which mine changed.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandSettp extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        // An empty argument list sends the help listing, since there is no name to look up.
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
        // The point is wherever the player stands when the command runs, including the direction
        // they face, since a Bukkit Location carries yaw and pitch.
        mine.setTeleportPoint(player.getLocation());

        PrisonMines.session.getMineManager().inject(mine,true);

        sender.sendMessage(MessageVal.COMMAND_MINE_SETTP_SUCCESS.getValue().replace("%NAME%", mine.getName()));
    }

    @Override
    public boolean isPlayerOnly() {
        return true;
    }

    @Override
    public String getAlias() {
        return "Settp";
    }

    @Override
    public String getUsage() {
        return "/Mine Settp <Name>";
    }

    @Override
    public String getDescription() {
        return "Set the tp point of your Mine";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_SETTP;
    }
}
