/*
 * Sends a header and then one line for each subcommand of a freshly built CommandMine, with the
 * usage in the secondary colour and the description in the primary colour.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.commands.CommandMine;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandHelp extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        String pri = MessageVal.PRIMARY_COLOR.getValue();
        String sec = MessageVal.SECONDARY_COLOR.getValue();
        sender.sendMessage(MessageVal.COMMAND_MINE_HELP_PREFIX.getValue());
        for (MineSubCommand command : new CommandMine().getSubCommands()) {
            // A subcommand is listed only if it is not this help command, the sender holds its
            // permission, and it is either usable by a non-player or the sender is a player, so
            // console senders never see player-only entries.
            if (!(command instanceof SubCommandHelp) && command.getPermission().hasPermission(sender) && (!command.isPlayerOnly() || sender instanceof Player)) {
                sender.sendMessage(sec + command.getUsage() + pri + " - " + command.getDescription());
            }
        }
    }

    @Override
    public boolean isPlayerOnly() {
        return false;
    }

    @Override
    public String getAlias() {
        return "Help";
    }

    @Override
    public String getUsage() {
        return "/Mine Help";
    }

    @Override
    public String getDescription() {
        return "Receive help about /Mine";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.NULL;
    }
}
