/*
 * A single Bukkit listener for join, quit and kick events that passes each event on to every
 * ActivityListener in a shared static list.
 */
package com.britenia.prison.mines.objects.listeners;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {
    /**
     * Static, so registrations made through addActivityListener apply to every PlayerListener
     * instance; listeners are called in the order added, and one added twice is called twice.
     */
    private static transient List<ActivityListener> activityListenerList = new ArrayList<>();
    public static void addActivityListener(ActivityListener listener){
        activityListenerList.add(listener);
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        for(ActivityListener listener : activityListenerList){
            listener.onPlayerJoin(event);
        }
    }
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        for(ActivityListener listener : activityListenerList){
            listener.onPlayerQuit(event);
        }
    }
    @EventHandler
    public void onPlayerKick(PlayerKickEvent event){
        for(ActivityListener listener : activityListenerList){
            listener.onPlayerKick(event);
        }
    }
}
