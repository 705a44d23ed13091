/*
 * Handles the convert command by choosing an import source from the first argument. The dependency
 * manager must report that source as found before it receives the sender and runs its conversion.
 * No argument or an unmatched one prints the help lines.
 */
package com.britenia.prison.mines.objects.commands;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.commands.sub.MineSubCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandConvert extends MineCommand {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		// The permission check comes first, so a sender without it does not get the help text
		// either.
		if(!MinePerm.MINE_COMMAND_CONVERT.hasPermission(sender)){
			sender.sendMessage(MessageVal.ERROR_NO_PERMISSION.getValue());
			return false;
		}
		if(args.length == 0){
			sendHelp(sender);
			return true;
		}
		
		// Source names match ignoring case, so "mrl" and "MRL" both take the MineResetLite path.
		if(args[0].equalsIgnoreCase("MRL")){
			if(!PrisonMines.session.getDependencyManager().MRL.isFound()){
				sender.sendMessage(MessageVal.COMMAND_CONVERT_NOT_FOUND.getValue());
				return false;
			}
			PrisonMines.session.getDependencyManager().MRL.setResetter(sender);
			PrisonMines.session.getDependencyManager().MRL.convert();
		} else if(args[0].equalsIgnoreCase("PrisonReloaded")){
			if(!PrisonMines.session.getDependencyManager().PRISON_RELOADED.isFound()){
				sender.sendMessage(MessageVal.COMMAND_CONVERT_NOT_FOUND.getValue());
				return false;
			}
			PrisonMines.session.getDependencyManager().PRISON_RELOADED.setResetter(sender);
			PrisonMines.session.getDependencyManager().PRISON_RELOADED.convert();
		} else {
			sendHelp(sender);
		}
		
		// Every path past the source selection returns false, which Bukkit reads as a failed
		// command and answers by sending the usage text registered for it.
		return false;
	}

	@Override
	public String getAlias() {
		return "Convert";
	}

	@Override
	public MineSubCommand[] getSubCommands() {
		return new MineSubCommand[]{};
	}

	public void sendHelp(CommandSender sender) {
		sender.sendMessage("/Convert MRL - Convert Mine data from MineResetLite from Bukkit");
		sender.sendMessage("/Convert PrisonReloaded - Convert Mine data from PrisonReloaded from Spigot");
		sender.sendMessage("/Convert PrisonMine - Convert Mine data from PrisonMine from Bukkit (Not this plugin)");
	}

}
