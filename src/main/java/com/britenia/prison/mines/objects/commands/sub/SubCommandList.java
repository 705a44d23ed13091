/*
 * Lists every mine the mine manager holds. A player is shown the MINE_LIST screen while there are
 * at most 54 mines. Any other sender, or any sender once there are more mines, gets one chat line
 * of names separated by commas and ended with a period.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.presets.Uis;

import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandList extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender instanceof Player && PrisonMines.session.getMineManager().getEntrySet().size() <= 54) {
            Uis.MINE_LIST.show((Player) sender);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String,Mine> entry : PrisonMines.session.getMineManager().getEntrySet()) {
                // Every name is followed by the primary colour and ", ", so the list ends with a
                // separator that is trimmed below.
                builder.append(MessageVal.SECONDARY_COLOR.getValue() + entry.getValue().getName() + MessageVal.PRIMARY_COLOR.getValue() + ", ");
            }
            String message = builder.toString();
            // The length guard keeps substring from failing on a short message: with no mines the
            // builder is empty, nothing is cut, and the message is just the primary colour
            // followed by a period.
            if(message.length()>4)
                message = message.substring(0, message.length()-4);
            message += MessageVal.PRIMARY_COLOR.getValue() + ".";
            sender.sendMessage(message);
        }
    }

    @Override
    public boolean isPlayerOnly() {
        return false;
    }

    @Override
    public String getAlias() {
        return "List";
    }

    @Override
    public String getUsage() {
        return "/Mine List";
    }

    @Override
    public String getDescription() {
        return "List all Mines";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_LIST;
    }
}
