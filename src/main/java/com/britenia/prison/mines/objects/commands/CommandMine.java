/*
 * Dispatches the mine command to subcommand objects. The first argument is matched by alias; the
 * sender must then be a player if the subcommand requires one and must pass its permission. The
 * remaining arguments are passed on without the alias. No arguments or an unknown alias show the
 * help subcommand.
 */
package com.britenia.prison.mines.objects.commands;

import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.objects.commands.sub.MineSubCommand;
import com.britenia.prison.mines.objects.commands.sub.SubCommandCreate;
import com.britenia.prison.mines.objects.commands.sub.SubCommandHelp;
import com.britenia.prison.mines.objects.commands.sub.SubCommandList;
import com.britenia.prison.mines.objects.commands.sub.SubCommandPanel;
import com.britenia.prison.mines.objects.commands.sub.SubCommandRemove;
import com.britenia.prison.mines.objects.commands.sub.SubCommandReset;
import com.britenia.prison.mines.objects.commands.sub.SubCommandSetregion;
import com.britenia.prison.mines.objects.commands.sub.SubCommandSettp;
import com.britenia.prison.mines.objects.commands.sub.SubCommandTp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMine extends MineCommand{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(args.length == 0){
			new SubCommandHelp().onCommand(sender, args);
			return false;
		}
		MineSubCommand sub = getSub(args, this);
		if(sub == null){
			sendHelp(sender);
		} else {
			if(sub.isPlayerOnly() && !(sender instanceof Player)){
				sender.sendMessage(MessageVal.ERROR_MUST_BE_INGAME.getValue());
			} else {
				if(!sub.getPermission().hasPermission(sender)){
					sender.sendMessage(MessageVal.ERROR_NO_PERMISSION.getValue());
				} else {
					// Drops the alias: "/mine create A" arrives as ["create", "A"] and reaches the
					// create subcommand as ["A"].
					String[] newArgs = new String[args.length - 1];
					for(int i = 0; i < args.length-1; i++){
						newArgs[i] = args[i+1];
					}
					sub.onCommand(sender, newArgs);
				}
			}
		}
		return false;
	}

	@Override
	public String getAlias() {
		return "Mine";
	}

	@Override
	public MineSubCommand[] getSubCommands() {
		// A fresh set of instances is built on each call, and this order decides which subcommand
		// wins if two aliases match.
		return new MineSubCommand[]{new SubCommandHelp(), new SubCommandCreate(), new SubCommandRemove(), new SubCommandPanel(), new SubCommandList(), new SubCommandSetregion(),
				new SubCommandSettp(), new SubCommandTp(), new SubCommandReset()};
	}
	
	/**
	 * Matches args[0] against the aliases of cmd's subcommands, ignoring case; returns null for
	 * empty args or no match.
	 */
	public MineSubCommand getSub(String[] args, MineCommand cmd){
		if(args.length == 0)
			return null;
		String alias = args[0];
		for(MineSubCommand sub : cmd.getSubCommands()){
			if(sub.getAlias().equalsIgnoreCase(alias)){
				return sub;
			}
		}
		return null;
	}
	
	public boolean sendHelp(CommandSender sender){
		new SubCommandHelp().onCommand(sender, new String[]{});
		return true;
	}
}
