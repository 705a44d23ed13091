/*
 * Pairs a Material with a short durability value and round-trips it through a
 * "MATERIAL@durability" string; equality and hashing both derive from those two values, so it can
 * serve as a map key.
 */
package com.britenia.prison.mines.objects.entity.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemData
{

    private final transient String SPLIT_REGEX = "@";

    private transient Material material;

    private transient short durability;

    public ItemData(final Material material)
    {

        this.material = material;
        this.durability = 0;

    }

    public ItemData(final Material material, final short durability)
    {

        this.material = material;
        this.durability = durability;

    }

    public ItemData(final ItemStack item)
    {

        this.material = item.getType();
        this.durability = item.getDurability();

    }

    /**
     * Parses the toString format: "STONE@3" gives STONE and 3; an unknown name yields a null
     * material, a missing "@" throws ArrayIndexOutOfBoundsException and a non-numeric part throws
     * NumberFormatException.
     */
    public ItemData(final String string)
    {

        final String[] splits = string.split(SPLIT_REGEX);
        this.material = Material.getMaterial(splits[0]);
        this.durability = Short.parseShort(splits[1]);

    }

    @Override
    public String toString()
    {

        return this.material.toString() + SPLIT_REGEX + this.durability;

    }

    @Override
    public int hashCode()
    {

        // Hashing the string form keeps hashCode consistent with equals, since two ItemData with
        // the same material and durability print identically.
        return this.toString()
                   .hashCode();

    }

    /**
     * Equal when material and durability both match, so an equal ItemData finds the same key in a
     * mine's block map.
     */
    @Override
    public boolean equals(final Object object)
    {

        return object instanceof ItemData && this.matches((ItemData) object);

    }

    /**
     * Unlike equals, this takes an ItemData directly and applies no type check, so callers must
     * pass a non-null instance.
     */
    public boolean matches(final ItemData data)
    {

        return data.getMaterial()
                   .equals(this.getMaterial()) && data.getDurability() == this.getDurability();

    }

    public Material getMaterial()
    {

        return this.material;

    }

    public void setMaterial(Material material)
    {

        this.material = material;

    }

    public short getDurability()
    {

        return this.durability;

    }

    public void setDurability(short durability)
    {

        this.durability = durability;

    }
}
