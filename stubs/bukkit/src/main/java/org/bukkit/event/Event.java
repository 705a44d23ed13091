/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.event;

public abstract class Event {

    /** The stand-in's PluginManager finds handlers by their parameter type, not through this list. */
    public HandlerList getHandlers() {
        return null;
    }
}
