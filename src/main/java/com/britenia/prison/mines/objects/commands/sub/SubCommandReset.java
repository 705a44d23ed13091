/*
 * Resets one mine on demand. The arguments are joined into a name, and an unknown name gets an
 * error message. A found mine has reset called on it, and the sender is then told which mine was
 * reset.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;

import org.bukkit.command.CommandSender;

public class SubCommandReset extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length < 1) {
            new SubCommandHelp().onCommand(sender, args);
            return;
        }
        // Joining with single spaces and cutting the last one lets a name contain spaces, e.g.
        // {"Gold","Mine"} becomes "Gold Mine".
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
        mine.reset();
        sender.sendMessage(MessageVal.COMMAND_MINE_RESET_SUCCESS.getValue().replace("%NAME%", mine.getName()));
    }

    @Override
    public boolean isPlayerOnly() {
        // Returning true makes the help listing hide this command from console senders.
        return true;
    }

    @Override
    public String getAlias() {
        return "Reset";
    }

    @Override
    public String getUsage() {
        return "/Mine Reset <Name>";
    }

    @Override
    public String getDescription() {
        return "Reset a Mine through Command";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_RESET;
    }

}
