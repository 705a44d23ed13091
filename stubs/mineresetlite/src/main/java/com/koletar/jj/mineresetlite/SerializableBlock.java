/* Stand-in (stubs/) for the MineResetLite plug-in's class: only what the PrisonMines importer reads. */
package com.koletar.jj.mineresetlite;

import standin.SourceBlock;

public class SerializableBlock extends SourceBlock {

    public SerializableBlock(int blockId, byte data) {
        super(blockId, data);
    }
}
