/* Stand-in (stubs/): what the SerializableBlock classes of the two stand-in source plug-ins share. */
package standin;

/** A block type: its legacy id and data. */
public abstract class SourceBlock {

    private final int blockId;
    private final byte data;

    protected SourceBlock(int blockId, byte data) {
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
