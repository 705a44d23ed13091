/*
 * Teleports the sending player to a mine's stored teleport point. The arguments are joined into
 * the name, and an unknown name gets an error message. A mine with no point gets the panel's
 * no-teleport-point message, and otherwise the player is moved.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandTp extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length < 1) {
            new SubCommandHelp().onCommand(sender, args);
            return;
        }
        // Arguments are joined with single spaces and the final space is removed, so multi-word
        // names such as "Gold Mine" match.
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
        // Checking hasTeleportPoint first keeps teleport from being called for a mine that has no
        // stored point; no success message follows a teleport.
        if (!mine.hasTeleportPoint()) {
            player.sendMessage(GuiVal.GUI_MINE_PANEL_BUTTON_TELEPORT_MESSAGE_NO_TELEPORT_POINT.getStrVal());
            return;
        }
        player.teleport(mine.getTeleportPoint());
    }

    @Override
    public boolean isPlayerOnly() {
        return true;
    }

    @Override
    public String getAlias() {
        return "Tp";
    }

    @Override
    public String getUsage() {
        return "/Mine Tp <Name>";
    }

    @Override
    public String getDescription() {
        return "Teleport to a Mine through Command";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_TP;
    }
}
