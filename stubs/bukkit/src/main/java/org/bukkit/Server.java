/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One world named "world", the online players, the plug-ins and the scheduler. */
public class Server {

    /** Where messages, log lines and errors are printed. */
    public PrintStream out = System.out;

    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    protected final Map<String, Player> players = new LinkedHashMap<>();

    /** The console: an operator that prints what it is sent. */
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println(ChatColor.stripColor(message));
        }

        public boolean isOp() {
            return true;
        }

        public boolean hasPermission(String node) {
            return true;
        }
    };

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    /** Runs "label args..." through the plug-in command of that label, ignoring case. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                try {
                    return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (Throwable throwable) {
                    out.println("Error in command '" + line + "':");
                    throwable.printStackTrace(out);
                    return false;
                }
            }
        }
        sender.sendMessage("Unknown command. Type \"help\" for help.");
        return false;
    }
}
