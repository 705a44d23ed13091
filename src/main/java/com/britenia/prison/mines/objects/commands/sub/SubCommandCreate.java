/*
 * Handles the create subcommand: it joins all arguments into one mine name, refuses a name the
 * mine manager already knows, and builds the mine through the static create method. It then passes
 * the mine to the mine manager with inject and to the sign manager, and reports success. The
 * static method only assembles the mine and leaves registering it to the caller.
 */
package com.britenia.prison.mines.objects.commands.sub;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.enums.MinePerm;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.PrisonMine;
import com.britenia.prison.mines.objects.mines.reset.DelayedResetHandler;
import com.britenia.prison.mines.objects.mines.reset.PercentResetHandler;

import org.bukkit.command.CommandSender;

public class SubCommandCreate extends MineSubCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        // With no arguments there is no name to create, so the help listing is sent instead.
        if (args.length < 1) {
            new SubCommandHelp().onCommand(sender, args);
            return;
        }
        // All arguments are joined with single spaces so a name may hold spaces, e.g.
        // {"Gold","Mine"} becomes "Gold Mine". The substring cuts the trailing space.
        String name = "";
        for (int i = 0; i < args.length; i++) {
            name += args[i] + " ";
        }
        name = name.substring(0, name.length() - 1);
        // A lookup that finds a mine under this name stops the command, so a second mine with the
        // same name is never created here.
        Mine mine = PrisonMines.session.getMineManager().getByName(name);
        if (mine != null) {
            sender.sendMessage(MessageVal.COMMAND_MINE_ALREADY_EXISTS.getValue());
            return;
        }
        mine = SubCommandCreate.create(name);

        PrisonMines.session.getMineManager().inject(mine, true);

        PrisonMines.session.getSignManager().onCreated(mine);

        sender.sendMessage(MessageVal.COMMAND_MINE_CREATE_SUCCESS.getValue().replace("%NAME%", mine.getName()));

    }

    @Override
    public boolean isPlayerOnly() {
        return false;
    }

    @Override
    public String getAlias() {
        return "Create";
    }

    @Override
    public String getUsage() {
        return "/Mine Create <Name>";
    }

    @Override
    public String getDescription() {
        return "Create a Mine";
    }

    @Override
    public MinePerm getPermission() {
        return MinePerm.MINE_COMMAND_CREATE;
    }

    /**
     * Builds an unregistered PrisonMine named name, with the resetting manager's default reset
     * type, a delayed reset handler set to 6000 and a percent reset handler, both handlers made
     * with the same name.
     */
    public static Mine create(String name) {

        Mine mine = new PrisonMine(name);

        mine.setResetType(PrisonMines.session.getResettingManager().getDefault());

        DelayedResetHandler resetHandler = new DelayedResetHandler(name);
        resetHandler.setWhenToReset(6000);
        mine.setDelayedResetHandler(resetHandler);
        mine.setPercentResetHandler(new PercentResetHandler(name));
        return mine;
    }
}
