/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** One block of a world: its type, data and, for a sign, its four lines. */
public class Block {

    private final Location location;
    private Material type = Material.AIR;
    private byte data;
    final String[] lines = {"", "", "", ""};

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        this.data = 0;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public Location getLocation() {
        return location;
    }

    /** A snapshot: a Sign for sign blocks, whose lines reach the block on update(). */
    public BlockState getState() {
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
    }
}
