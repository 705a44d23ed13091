/*
 * Base Bukkit event that fires itself through the plugin manager with call() and records that it
 * has been fired; subclasses add their own data.
 */
package com.britenia.prison.mines.objects.events;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CallableEvent extends Event {

    /**
     * One static HandlerList backs both getHandlerList and getHandlers, which Bukkit expects of
     * every event class.
     */
    private final static HandlerList handlers = new HandlerList();
    private transient boolean isCalled = false;

    public CallableEvent() {
    }

    public void call() {
        Bukkit.getPluginManager().callEvent(this);
        // The flag is set only after callEvent returns, so listeners running during dispatch still
        // see isCalled() as false.
        setCalled(true);
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public boolean isCalled() {
        return isCalled;
    }

    public void setCalled(boolean called) {
        this.isCalled = called;
    }
}
