package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.enums.MinePerm;

import org.bukkit.command.CommandSender;

/**
 * Base for each /Mine subcommand. Help lists every subcommand from CommandMine that the sender has
 * permission for, skipping player-only ones for non-players. Each line shows getUsage and then
 * getDescription.
 */
public abstract class MineSubCommand {

    /**
     * Processes the command
     * @param sender - The sender of the command
     * @param args - The arguments provided
     */
    public abstract void onCommand(CommandSender sender, String[] args);

    /**
     * Gets whether or not the command can be executed by a non-player
     * @return If it is player only
     */
    public abstract boolean isPlayerOnly();

    /**
     * Gets the first argument from a command that should
     * be used to execute the command
     * @return The alias of the SubCommand
     */
    public abstract String getAlias();

    /**
     * Get the full usage of a command
     * @return The usage of this SubCommand
     */
    public abstract String getUsage();

    /**
     * Gets a description of the command
     * that is suitable for a help message
     * @return The description of what the SubCommand does
     */
    public abstract String getDescription();

    /**
     * The permission that is required to be able to run the command.
     * @return The permission object
     */
    public abstract MinePerm getPermission();
}
