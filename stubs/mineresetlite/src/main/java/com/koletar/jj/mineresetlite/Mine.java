/* Stand-in (stubs/) for the MineResetLite plug-in's class: only what the PrisonMines importer reads. */
package com.koletar.jj.mineresetlite;

import org.bukkit.World;
import standin.SourceMine;

public class Mine extends SourceMine<SerializableBlock> {

    /** Private fields of this class, as the importer reads them by reflection on it. */
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    /** box: the low corner's x, y, z, then the high corner's. */
    public Mine(String name, World world, int[] box, int resetDelay) {
        super(name, world, resetDelay);
        minX = box[0];
        minY = box[1];
        minZ = box[2];
        maxX = box[3];
        maxY = box[4];
        maxZ = box[5];
    }
}
