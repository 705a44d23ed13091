package com.britenia.prison.mines.objects.file;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class SimpleLocationFileHandler {
    /**
     * A block's location as "world,x,y,z", e.g. "world,4,64,-2". It holds no ':', because
     * SignManager stores "id:location" and splits on ':'.
     */
    public static String serialize(Location location) {
        return location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
    }

    public static Location deserialize(String string) {
        String[] data = string.split(",");
        return new Location(Bukkit.getWorld(data[0]), Integer.parseInt(data[1]), Integer.parseInt(data[2]), Integer.parseInt(data[3]));
    }
}
