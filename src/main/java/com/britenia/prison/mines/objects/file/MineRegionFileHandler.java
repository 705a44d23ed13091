/*
 * Stores a MineRegion as one comma-separated line holding the world name, then max x, y, z, then
 * min x, y, z, and rebuilds the region from that line.
 */
package com.britenia.prison.mines.objects.file;

import com.britenia.prison.mines.objects.mines.MineRegion;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class MineRegionFileHandler {
    public static String serialize(MineRegion region) {
        String string = "";
        string += region.getWorld().getName() + ",";
        string += region.getXmax() + ",";
        string += region.getYmax() + ",";
        string += region.getZmax() + ",";
        string += region.getXmin() + ",";
        string += region.getYmin() + ",";
        string += region.getZmin() + ",";
        // The string ends in a comma; String.split drops the trailing empty piece, so deserialize
        // sees exactly seven fields.
        return string;
    }

    public static MineRegion deserialize(String string) {
        String[] data = string.split(",");
        // Bukkit.getWorld returns null when no loaded world has that name, and both corners then
        // carry a null world.
        World world = Bukkit.getWorld(data[0]);
        // The max corner is passed first and the min corner second, in the order serialize wrote
        // them.
        return new MineRegion(
                new Location(
                        world,
                        Integer.parseInt(data[1]),
                        Integer.parseInt(data[2]),
                        Integer.parseInt(data[3])
                ),
                new Location(
                        world,
                        Integer.parseInt(data[4]),
                        Integer.parseInt(data[5]),
                        Integer.parseInt(data[6])
                )
        );
    }
}
