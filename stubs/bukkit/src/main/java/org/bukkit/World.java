/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A world whose blocks are all AIR until set; nothing is saved. */
public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMaxHeight() {
        return 256;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (player.getLocation().getWorld() == this) players.add(player);
        }
        return players;
    }

    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = Arrays.asList(x, y, z);
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(new Location(this, x, y, z));
            blocks.put(key, block);
        }
        return block;
    }
}
