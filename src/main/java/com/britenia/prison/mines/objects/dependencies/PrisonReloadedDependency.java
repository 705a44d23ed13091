/*
 * Imports every mine held by the loaded PrisonReloaded plugin into PrisonMines by the same steps
 * as the MineResetLite converter: create a PrisonMine for each source mine, copy its delay,
 * reflected corners and block mix, set a teleport point, then inject it and notify the sign
 * manager. log writes to the server log and also to the sender given by setResetter, which convert
 * resets to null at the end.
 */
package com.britenia.prison.mines.objects.dependencies;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.commands.sub.SubCommandCreate;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.mines.MineRegion;
import com.britenia.prison.mines.objects.mines.PrisonMine;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.logging.Level;

import me.spigot.BK201.Mine;
import me.spigot.BK201.MineResetLite;
import me.spigot.BK201.SerializableBlock;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class PrisonReloadedDependency
        extends SoftDependency
{

    private transient CommandSender resetter;

    public PrisonReloadedDependency()
    {

        super("PrisonReloaded");

    }

    /**
     * No setup on detection; the import happens only through convert.
     */
    @Override
    public void onFound()
    {

    }

    public void convert()
    {

        this.log(Level.INFO, "Beginning PrisonReloaded conversion...");

        // Looked up by the name "PrisonReloaded" but cast to the MineResetLite type from the
        // me.spigot.BK201 package, whose mines list is then iterated.
        MineResetLite mineResetLite = (MineResetLite) Bukkit.getPluginManager()
                                                            .getPlugin(this.getName());

        for (final Mine mine : mineResetLite.mines)
        {
            this.log(Level.INFO, "Converting mine from PrisonReloaded: " + mine.getName());

            final PrisonMine myMine = (PrisonMine) SubCommandCreate.create(mine.getName());

            // Only a nonzero delay is copied, scaled by 20 so 3 becomes 60, and it also switches
            // the handler to reset over time.
            if (mine.getResetDelay() != 0)
            {
                myMine.getDelayedResetHandler()
                      .setWhenToReset(mine.getResetDelay() * 20);
                myMine.getDelayedResetHandler()
                      .setResetOverTime(true);
            }

            // If any of the six coordinate fields cannot be read, this mine is logged as SEVERE
            // and the loop moves on; it stays uninjected even though SubCommandCreate.create
            // already ran for it.
            try
            {
                myMine.setMineRegion(new MineRegion(
                        new Location(mine.getWorld(), this.getPrivateIntField("minX", mine),
                                     this.getPrivateIntField("minY", mine), this.getPrivateIntField("minZ", mine)),
                        new Location(mine.getWorld(), this.getPrivateIntField("maxX", mine),
                                     this.getPrivateIntField("maxY", mine), this.getPrivateIntField("maxZ", mine))));
                this.log(Level.INFO, "Successfully reflected the region for " + mine.getName());
            } catch (Exception exception)
            {
                this.log(Level.SEVERE, "Unable to reflect mine from PrisonReloaded called '" + mine.getName()
                                       + "'. It will not be converted.");
                exception.printStackTrace();
                continue;
            }

            for (Map.Entry<SerializableBlock, Double> entry : mine.getComposition()
                                                                  .entrySet())
            {
                final SerializableBlock block = entry.getKey();
                // Each composition fraction becomes a whole percentage by truncation: 0.25 gives
                // 25, 0.999 gives 99.
                final int chance = (int) (entry.getValue() * 100);
                final Material material = Material.getMaterial(block.getBlockId());
                // The data value is kept as durability so the ItemData key matches material and
                // data together.
                final short data = block.getData();
                myMine.getBlocks()
                      .put(new ItemData(material, data), chance);
            }

            // The teleport destination is the region's max corner lifted by 3 on Y.
            myMine.setTeleportPoint(
                    new Location(myMine.getMineRegion()
                                       .getWorld(), myMine.getMineRegion()
                                                          .getXmax(), myMine.getMineRegion()
                                                                            .getYmax() + 3, myMine.getMineRegion()
                                                                                                  .getZmax()));
            this.log(Level.INFO, "Loaded " + mine.getComposition()
                                                 .entrySet()
                                                 .size() + " blocks for " + mine.getName());

            PrisonMines.session.getMineManager()
                               .inject(myMine, true);
            PrisonMines.session.getSignManager()
                               .onCreated(myMine);
            this.log(Level.INFO, "Injected and Saved " + myMine.getName() + " into PrisonMines.");
        }

        this.setResetter(null);

    }

    /**
     * getDeclaredField looks only at fields declared by the exact runtime class of the mine, not
     * its superclasses; the boxed value is unboxed to int.
     */
    private int getPrivateIntField(String field, Mine mine)
            throws Exception
    {

        Field f = mine.getClass()
                      .getDeclaredField(field);
        f.setAccessible(true);
        return (Integer) f.get(mine);

    }

    public void log(Level level, String message)
    {

        PrisonMines.inst.getLogger()
                       .log(level, message);
        // With no resetter set, messages reach only the plugin logger.
        if (this.getResetter() != null)
        {
            this.getResetter()
                .sendMessage("[CONVERSION]: " + level.getLocalizedName() + ": " + message);
        }

    }

    public CommandSender getResetter()
    {

        return resetter;

    }

    public void setResetter(final CommandSender resetter)
    {

        this.resetter = resetter;

    }

}
