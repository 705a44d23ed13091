/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** A plug-in's main class; the server sets it up from the plug-in's plugin.yml. */
public abstract class JavaPlugin {

    private String name;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    /** Called by the server once, before the plug-in is enabled. */
    public final void setup(String name, File dataFolder, Iterable<String> commandNames) {
        this.name = name;
        this.dataFolder = dataFolder;
        for (String command : commandNames) commands.put(command.toLowerCase(), new PluginCommand());
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                Bukkit.getServer().out.println("[" + record.getLevel() + "] [" + JavaPlugin.this.name + "] " + record.getMessage());
            }

            public void flush() {}

            public void close() {}
        });
    }

    public void onEnable() {}

    public void onDisable() {}

    public String getName() {
        return name;
    }

    /** plugins/<name> beside the server. */
    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    /** A command of plugin.yml, matched ignoring case; null for any other. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }
}
