/*
 * Callback contract for code that wants the player join, quit and kick events that PlayerListener
 * forwards, without registering a Bukkit listener of its own.
 */
package com.britenia.prison.mines.objects.listeners;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public interface ActivityListener {
    public void onPlayerJoin(PlayerJoinEvent event);
    public void onPlayerQuit(PlayerQuitEvent event);
    public void onPlayerKick(PlayerKickEvent event);
}
