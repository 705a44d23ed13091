/*
 * Returns the online players as an array. It first calls the server's getOnlinePlayers by
 * reflection and casts the result to Player[]. If that lookup or cast fails, it instead collects
 * the players of each loaded world. getPlayer scans that array for a matching unique id.
 */
package com.britenia.prison.mines.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class PlayerManager {
    public static Player[] getOnlinePlayers() {
        try {
            Class servClass = Bukkit.getServer().getClass();
            Method getMethod = servClass.getMethod("getOnlinePlayers");
            // If the method returns a collection rather than an array, this cast throws and the
            // catch branch builds the array instead.
            return (Player[]) getMethod.invoke(Bukkit.getServer());
        } catch (Exception e) {
            // Reflection lookup failed or returned another type: gather players from every world instead
            List<Player> players = new ArrayList<>();
            for (World world : Bukkit.getWorlds()) {
                for (Player player : world.getPlayers()) {
                    players.add(player);
                }   
            }
            
            Player[] playerArray = new Player[players.size()];
            
            int index = 0;
            for (Player player : players) {
                playerArray[index] = player;
                ++index;
            }
            return playerArray;
        }
    }
    
    public static Player getPlayer(UUID uniqueId) {
        for (Player player : getOnlinePlayers()) {
            if (player.getUniqueId().equals(uniqueId)) {
                return player;
            }
        }
        
        // Null when no online player has this id; each call rebuilds the player array, so the
        // lookup is linear.
        return null;
    }
}
