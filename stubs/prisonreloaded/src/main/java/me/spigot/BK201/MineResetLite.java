/* Stand-in (stubs/) for the PrisonReloaded plug-in's class: only what the PrisonMines importer reads. */
package me.spigot.BK201;

import org.bukkit.World;
import standin.MineSource;

/** The plug-in; its mines come from plugins/PrisonReloaded/mines.txt (see standin.MineSource). */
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
