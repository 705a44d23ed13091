/* Stand-in for the Bukkit API (stubs/): written from what PrisonMines calls, not the real class. */
package org.bukkit;

/** The materials PrisonMines names, and a few blocks to fill mines with, by their legacy ids. */
public enum Material {

    AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), DISPENSER(23),
    WOOL(35), CHEST(54), DIAMOND_ORE(56), SIGN_POST(63), WALL_SIGN(68), STONE_BUTTON(77), EMERALD_ORE(129),
    BEACON(138), ARROW(262), WOOD_AXE(271), SIGN(323), BUCKET(325), REDSTONE(331), WATCH(347),
    ENDER_PEARL(368), EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Null for an unknown id. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }

    /** Null for an unknown name; the name is matched exactly. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
