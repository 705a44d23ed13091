/* Stand-in (stubs/) for the MineResetLite plug-in's class: only what the PrisonMines importer reads. */
package com.koletar.jj.mineresetlite;

public class SerializableBlock {

    private final int blockId;
    private final byte data;

    public SerializableBlock(int blockId, byte data) {
        this.blockId = blockId;
        this.data = data;
    }

    public int getBlockId() {
        return blockId;
    }

    public byte getData() {
        return data;
    }
}
