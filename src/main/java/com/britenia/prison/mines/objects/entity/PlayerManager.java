/*
 * Looks up online players as Player objects, first through a reflective getOnlinePlayers call and
 * otherwise by walking every world; the UUID lookups scan that list linearly.
 */
package com.britenia.prison.mines.objects.entity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class PlayerManager

{

    public static List<Player> getOnlinePlayers()
    {

        List<Player> players = new ArrayList<>();

        try
        {
            // Called by reflection and cast to a Collection; if the call throws or returns
            // something that is not a Collection, the catch below gathers players from each
            // world's player list instead.
            final Method method = Bukkit.getServer()
                                        .getClass()
                                        .getMethod("getOnlinePlayers");

            for (Player player : (Collection<Player>) method.invoke(Bukkit.getServer()))
            {
                players.add(player);
            }
        } catch (Exception e)
        {
            for (final World world : Bukkit.getWorlds())
            {
                for (Player player : world.getPlayers())
                {
                    players.add(player);
                }
            }
        }

        return players;
    }

    public static Player getPlayer(final UUID id)
    {

        for (final Player player : getOnlinePlayers())
        {
            if (player.getUniqueId()
                      .equals(id))
            {
                return player;
            }
        }

        return null;
    }

    public static List<Player> getPlayers(final List<UUID> ids)
    {

        final List<Player> players = new ArrayList<>();

        // Output follows the online list's order, not the order of ids, and a UUID repeated in ids
        // adds its player again: ids [A, A] with A online give [A, A].
        for (final Player player : getOnlinePlayers())
        {
            for (final UUID id : ids)
            {
                if (id.equals(player.getUniqueId()))
                {
                    players.add(player);
                }
            }
        }

        return players;
    }

}
