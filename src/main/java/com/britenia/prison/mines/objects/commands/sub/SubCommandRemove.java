/*
 * Deletes one mine by name. The joined arguments are looked up, and an unknown name gets an error
 * message. A found mine is removed from the mine manager and then from the sign manager, and a
 * success message names it.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;

import org.bukkit.command.CommandSender;

public class SubCommandRemove extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        // No arguments means no name, so the help listing is sent instead of removing anything.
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


        PrisonMines.session.getMineManager().remove(mine, true);

        PrisonMines.session.getSignManager().removeMine(mine);

        // The name is read from the mine object still held in this method, so it can be used after
        // both removal calls.
        sender.sendMessage(MessageVal.COMMAND_MINE_REMOVE_SUCCESS.getValue().replace("%NAME%", mine.getName()));
    }

    @Override
    public boolean isPlayerOnly() {
        return false;
    }

    @Override
    public String getAlias() {
        return "Remove";
    }

    @Override
    public String getUsage() {
        return "/Mine Remove <Name>";
    }

    @Override
    public String getDescription() {
        return "Remove a Mine";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_REMOVE;
    }
}
