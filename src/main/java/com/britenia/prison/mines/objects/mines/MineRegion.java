/*
 * Holds a box of blocks in one world whose bounds are sorted when it is built, so each min is at
 * most its max. The membership tests compare a location's world by identity and its block
 * coordinates against the bounds, with both ends included. The iterator walks every block of the
 * box by turning a running index into x, z and y offsets. setYmax changes the top bound after
 * construction, which changes both membership and iteration.
 */
package com.britenia.prison.mines.objects.mines;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * A box of blocks between two corners, bounds included. The corners may come in either order.
 * Iterating it gives every block of the box.
 */
public class MineRegion implements Cloneable, Iterable<Block> {
    private transient World world;
    private transient int xmin, ymin, zmin;
    private transient int xmax, ymax, zmax;

    public MineRegion(Location corner1, Location corner2) {
        // The world comes from the first corner alone.
        this.world = corner1.getWorld();
        this.xmin = Math.min(corner1.getBlockX(), corner2.getBlockX());
        this.ymin = Math.min(corner1.getBlockY(), corner2.getBlockY());
        this.zmin = Math.min(corner1.getBlockZ(), corner2.getBlockZ());
        this.xmax = Math.max(corner1.getBlockX(), corner2.getBlockX());
        this.ymax = Math.max(corner1.getBlockY(), corner2.getBlockY());
        this.zmax = Math.max(corner1.getBlockZ(), corner2.getBlockZ());
    }

    public World getWorld() {
        return world;
    }

    public int getXmin() {
        return xmin;
    }

    public int getYmin() {
        return ymin;
    }

    public int getZmin() {
        return zmin;
    }

    public int getXmax() {
        return xmax;
    }

    public int getYmax() {
        return ymax;
    }

    public int getZmax() {
        return zmax;
    }

    public void setYmax(int ymax) {
        this.ymax = ymax;
    }

    @Override
    public MineRegion clone() throws CloneNotSupportedException {
        return (MineRegion) super.clone();
    }

    /**
     * True when the block the player stands in lies in the box.
     */
    public boolean hasPlayerInside(Player player) {
        return contains(player.getLocation());
    }

    public boolean hasBlockInside(Block block) {
        return contains(block.getLocation());
    }

    private boolean contains(Location location) {
        return location.getWorld() == world
                && location.getBlockX() >= xmin && location.getBlockX() <= xmax
                && location.getBlockY() >= ymin && location.getBlockY() <= ymax
                && location.getBlockZ() >= zmin && location.getBlockZ() <= zmax;
    }

    /**
     * Goes along x, then z, then up one layer at a time.
     */
    @Override
    public Iterator<Block> iterator() {
        final int width = xmax - xmin + 1;
        final int depth = zmax - zmin + 1;
        // For corners 0,60,0 and 4,63,4 this gives width 5, depth 5 and a size of 5 * 5 * 4 = 100
        // blocks.
        final int size = width * depth * (ymax - ymin + 1);
        return new Iterator<Block>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public Block next() {
                int i = index++;
                // Index i maps to x = i % width, z = i / width % depth and y = i / (width *
                // depth); with width and depth 5, i = 27 gives x offset 2, z offset 0 and y offset
                // 1.
                return world.getBlockAt(xmin + i % width, ymin + i / (width * depth), zmin + i / width % depth);
            }
        };
    }
}
