/* Stand-in (stubs/) for the PrisonReloaded plug-in's class: only what the PrisonMines importer reads. */
package me.spigot.BK201;

import standin.SourceBlock;

public class SerializableBlock extends SourceBlock {

    public SerializableBlock(int blockId, byte data) {
        super(blockId, data);
    }
}
