/* Stand-in (stubs/) for the MineResetLite plug-in's class: only what the PrisonMines importer reads. */
package com.koletar.jj.mineresetlite;

import org.bukkit.World;
import standin.MineSource;

/** The plug-in; its mines come from plugins/MineResetLite/mines.txt (see standin.MineSource). */
public class MineResetLite extends MineSource<Mine, SerializableBlock> {

    @Override
    protected Mine mine(String name, World world, int[] box, int resetDelay) {
        return new Mine(name, world, box, resetDelay);
    }

    @Override
    protected SerializableBlock block(int blockId, byte data) {
        return new SerializableBlock(blockId, data);
    }
}
