/*
 * Base type for the plugin's Bukkit command executors, each giving its alias and its subcommand
 * list.
 */
package com.britenia.prison.mines.objects.commands;

import com.britenia.prison.mines.objects.commands.sub.MineSubCommand;

import org.bukkit.command.CommandExecutor;

public abstract class MineCommand implements CommandExecutor {
	public abstract String getAlias();
	public abstract MineSubCommand[] getSubCommands();
}
