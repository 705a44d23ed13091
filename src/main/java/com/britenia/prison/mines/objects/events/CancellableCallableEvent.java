/*
 * The same self-firing pattern as CallableEvent, plus a cancellation flag so listeners can veto
 * the action through Bukkit's Cancellable interface.
 */
package com.britenia.prison.mines.objects.events;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CancellableCallableEvent extends Event implements Cancellable {
    private final static HandlerList handlers = new HandlerList();
    private transient boolean isCalled;
    /**
     * Starts uncancelled; a subclass may override isCancelled and setCancelled to keep the state
     * elsewhere, as MineBlockBreakEvent does.
     */
    private transient boolean cancelled = false;

    public CancellableCallableEvent() {
    }

    public void call() {
        Bukkit.getPluginManager().callEvent(this);
        // Marked called only after dispatch, so a caller can read isCancelled() right after call()
        // to learn what the listeners decided.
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

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        cancelled = b;
    }
}
