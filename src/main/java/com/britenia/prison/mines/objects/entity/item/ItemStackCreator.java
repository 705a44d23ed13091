/*
 * Builds one item stack when constructed, with the given material, amount and durability, and sets
 * its display name and lore through its item meta; get then hands out that same stack. The
 * constructors that take a lore array turn it into a list, and those without durability pass 0, so
 * every constructor ends in the five-argument one.
 */
package com.britenia.prison.mines.objects.entity.item;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item with a display name and lore, e.g. for a Gui button. get() returns the same
 * stack on every call.
 */
public class ItemStackCreator
{

    private final transient ItemStack itemStack;

    public ItemStackCreator(String name, List<String> lore, Material material, int amount)
    {

        this(name, lore, material, amount, (short) 0);

    }

    public ItemStackCreator(String name, List<String> lore, Material material, int amount, short durability)
    {

        this.itemStack = new ItemStack(material, amount, durability);
        final ItemMeta meta = this.itemStack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        this.itemStack.setItemMeta(meta);

    }

    public ItemStackCreator(String name, String[] lore, Material material, int amount)
    {

        // Arrays.asList keeps the array's order, so the first array entry becomes the top lore
        // line.
        this(name, Arrays.asList(lore), material, amount);

    }

    public ItemStackCreator(String name, String[] lore, Material material, int amount, short durability)
    {

        this(name, Arrays.asList(lore), material, amount, durability);

    }

    public ItemStack get()
    {

        return this.itemStack;

    }
}
