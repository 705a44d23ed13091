/* Stand-in (stubs/) for the PrisonReloaded plug-in's class: only what the PrisonMines importer reads. */
package me.spigot.BK201;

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
