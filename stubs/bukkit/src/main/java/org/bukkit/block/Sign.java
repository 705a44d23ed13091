/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.block;

/** The lines of a sign block; set lines reach the block on update(). */
public class Sign extends BlockState {

    private final String[] lines;

    public Sign(Block block) {
        super(block);
        this.lines = block.lines.clone();
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update() {
        return update(false);
    }

    /** Writes the lines while the block is still a sign (or always, when forced). */
    public boolean update(boolean force) {
        if (!force && !(block.getState() instanceof Sign)) return false;
        System.arraycopy(lines, 0, block.lines, 0, lines.length);
        return true;
    }
}
