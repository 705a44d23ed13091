/*
 * Plugin entry point. On enable it publishes itself and a fresh MineSession through static fields,
 * binds each command by its alias and registers every listener. It then loads message, config and
 * GUI settings, initialises the managers and UI presets, and starts a repeating task. Disable does
 * nothing, and the static fields are usable only after onEnable has run.
 */
package com.britenia.prison.mines;

import com.britenia.prison.mines.enums.ConfigVal;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.objects.commands.CommandConvert;
import com.britenia.prison.mines.objects.commands.CommandMine;
import com.britenia.prison.mines.objects.commands.MineCommand;
import com.britenia.prison.mines.objects.listeners.MineListener;
import com.britenia.prison.mines.objects.listeners.PlayerListener;
import com.britenia.prison.mines.objects.listeners.SelectionListener;
import com.britenia.prison.mines.objects.mines.sign.SignListener;
import com.britenia.prison.mines.objects.runnables.GeneralRunnable;
import com.britenia.prison.mines.objects.ui.UiListener;
import com.britenia.prison.mines.objects.ui.presets.Uis;
import com.britenia.prison.mines.utils.SchedulingManager;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PrisonMines extends JavaPlugin {

    public static transient PrisonMines inst;
    public static transient MineSession session;

    /**
     * These arrays are built when the class loads, before onEnable, so these constructors run
     * while inst and session are still unset.
     */
    public static transient MineCommand[] commands = new MineCommand[] {
            new CommandMine(), new CommandConvert()
    };

    public static transient Listener[] listeners = new Listener[] {
            new UiListener(), new PlayerListener(), new MineListener(), new SelectionListener(), new SignListener()
    };

    public void onEnable() {
        inst = this;
        session = new MineSession();
        // Each command's alias must match a command the plugin declares, since getCommand looks it
        // up by that name.
        for(MineCommand command : commands) this.getCommand(command.getAlias()).setExecutor(command);
        for(Listener listener : listeners) Bukkit.getPluginManager().registerEvents(listener, this);
        // With false, a settings file already on disk is kept unless, as ConfigVal shows, it no
        // longer matches the current entries.
        MessageVal.init(false);
        ConfigVal.init(false);
        GuiVal.init(false);
        // Mines load before signs because the sign manager is handed the mine manager.
        session.getMineManager().init();
        session.getDependencyManager().init();
        session.getSignManager().init(session.getMineManager());
        Uis.init();
        GeneralRunnable generalRunnable = new GeneralRunnable();
        // The runnable supplies its own repeat interval.
        SchedulingManager.beginRepeating(generalRunnable, generalRunnable.getDelay());
    }

    public void onDisable() {}

}
