/* Stand-in (stubs/) for the MineResetLite plug-in's class: only what the PrisonMines importer reads. */
package com.koletar.jj.mineresetlite;

import org.bukkit.World;
import standin.MineSource;

/** The plug-in; its mines come from plugins/MineResetLite/mines.txt (see standin.MineSource). */
public class MineResetLite extends MineSource<Mine> {

    @Override
    protected Mine mine(String name, World world, int[] box, int resetDelay) {
        return new Mine(name, world, box, resetDelay);
    }

    @Override
    protected void addBlock(Mine mine, int blockId, byte data, double weight) {
        mine.getComposition().put(new SerializableBlock(blockId, data), weight);
    }
}
