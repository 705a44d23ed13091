/* Stand-in (stubs/) for the MineResetLite plug-in's class: only what the PrisonMines importer reads. */
package com.koletar.jj.mineresetlite;

import org.bukkit.World;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mine {

    private final String name;
    private final World world;
    private final int resetDelay;
    private final Map<SerializableBlock, Double> composition = new LinkedHashMap<>();
    /** Private, as the importer reads them by reflection on this class. */
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    /** box: the low corner's x, y, z, then the high corner's. */
    public Mine(String name, World world, int[] box, int resetDelay) {
        this.name = name;
        this.world = world;
        this.resetDelay = resetDelay;
        minX = box[0];
        minY = box[1];
        minZ = box[2];
        maxX = box[3];
        maxY = box[4];
        maxZ = box[5];
    }

    public String getName() {
        return name;
    }

    /** In seconds; 0 when the mine does not reset on a timer. */
    public int getResetDelay() {
        return resetDelay;
    }

    public World getWorld() {
        return world;
    }

    /** Each block with its weight, from 0 to 1. */
    public Map<SerializableBlock, Double> getComposition() {
        return composition;
    }
}
