/*
 * Turns a location into comma-separated text holding its world name, exact coordinates, yaw and
 * pitch, and parses that text back into a location.
 */
package com.britenia.prison.mines.objects.file;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LocationFileHandler {
    /**
     * The format is "world,x,y,z,yaw,pitch", e.g. "world,0.5,64.0,0.5,90.0,0.0".
     */
    public static String serialize(Location location) {
        String string = "";
        string += location.getWorld().getName() + ",";
        string += location.getX() + ",";
        string += location.getY() + ",";
        string += location.getZ() + ",";
        string += location.getYaw() + ",";
        string += location.getPitch();
        return string;
    }

    public static Location deserialize(String string) {
        // Fields are read by position, so the text needs at least six parts; fewer throw
        // ArrayIndexOutOfBoundsException and a part that is not a number throws
        // NumberFormatException.
        String[] data = string.split(",");
        return new Location(
                Bukkit.getWorld(data[0]),
                Double.parseDouble(data[1]),
                Double.parseDouble(data[2]),
                Double.parseDouble(data[3]),
                Float.parseFloat(data[4]),
                Float.parseFloat(data[5])
        );
    }
}
