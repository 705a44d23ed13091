/*
 * Imports every mine of the loaded MineResetLite plugin into PrisonMines. convert creates a
 * PrisonMine for each source mine, copies its reset delay, reads its private corner coordinates by
 * reflection, copies the block mix and sets a teleport point, then hands the mine to the mine and
 * sign managers. Progress goes through log, which writes to the server log and, when setResetter
 * was called before convert, to that command sender too; convert clears the sender when it
 * finishes.
 */
package com.britenia.prison.mines.objects.dependencies;

import com.koletar.jj.mineresetlite.Mine;
import com.koletar.jj.mineresetlite.MineResetLite;
import com.koletar.jj.mineresetlite.SerializableBlock;
import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.commands.sub.SubCommandCreate;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.mines.MineRegion;
import com.britenia.prison.mines.objects.mines.PrisonMine;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class MineResetLiteDependency
        extends SoftDependency
{

    private transient CommandSender resetter;

    public MineResetLiteDependency()
    {

        super("MineResetLite");

    }

    /**
     * Nothing to prepare when the plugin is detected; conversion only runs when convert is called.
     */
    @Override
    public void onFound()
    {

    }

    public void convert()
    {

        this.log(Level.INFO, "Beginning MineResetLite conversion...");

        // The cast assumes the plugin registered under this name is MineResetLite's main class;
        // its public mines list is read directly.
        MineResetLite mineResetLite = (MineResetLite) Bukkit.getPluginManager()
                                                            .getPlugin(this.getName());

        for (final com.koletar.jj.mineresetlite.Mine mine : mineResetLite.mines)
        {
            this.log(Level.INFO, "Converting mine from MineResetLite: " + mine.getName());

            final PrisonMine myMine = (PrisonMine) SubCommandCreate.create(mine.getName());

            // A zero delay leaves the new mine's timed reset settings as created; otherwise the
            // delay is multiplied by 20, so 5 becomes 100, and reset over time is switched on.
            if (mine.getResetDelay() != 0)
            {
                myMine.getDelayedResetHandler()
                      .setWhenToReset(mine.getResetDelay() * 20);
                myMine.getDelayedResetHandler()
                      .setResetOverTime(true);
            }

            // Any reflection failure skips this mine with continue, after it was already created
            // but before it is injected, so no blocks, teleport point or save are applied to it.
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
                this.log(Level.SEVERE, "Unable to reflect mine from MineResetLite called '" + mine.getName()
                                       + "'. It will not be converted.");
                exception.printStackTrace();
                continue;
            }

            for (Map.Entry<SerializableBlock, Double> entry : mine.getComposition()
                                                                  .entrySet())
            {
                final SerializableBlock block = entry.getKey();
                // Chance is the fraction times 100, truncated: 0.5 gives 50 and 0.333 gives 33.
                final int chance = (int) (entry.getValue() * 100);
                final Material material = Material.getMaterial(block.getBlockId());
                // The block's data value becomes the ItemData durability.
                final short data = block.getData();
                myMine.getBlocks()
                      .put(new ItemData(material, data), chance);
            }

            // The teleport point sits 3 blocks above the region's max corner, e.g. a max corner of
            // (10, 64, 20) gives (10, 67, 20).
            myMine.setTeleportPoint(
                    new Location(myMine.getMineRegion()
                                       .getWorld(), myMine.getMineRegion()
                                                          .getXmax(), myMine.getMineRegion()
                                                                            .getYmax() + 3, myMine.getMineRegion()
                                                                                                  .getZmax()));
            this.log(Level.INFO, "Loaded " + mine.getComposition()
                                                 .entrySet()
                                                 .size() + " blocks for " + mine.getName());

            // Injection comes only after region, blocks and teleport point are set, so the manager
            // receives the finished mine; the sign manager is told afterwards.
            PrisonMines.session.getMineManager()
                               .inject(myMine, true);
            PrisonMines.session.getSignManager()
                               .onCreated(myMine);
            this.log(Level.INFO, "Injected and Saved " + myMine.getName() + " into PrisonMines.");
        }

        this.setResetter(null);

    }

    /**
     * Reads an int field declared on the mine's own runtime class, bypassing access checks; a
     * missing field or a non-Integer value throws, which convert treats as a failed mine.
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
        // Messages are echoed as "[CONVERSION]: ", the localized level name, then the text, e.g.
        // "[CONVERSION]: INFO: ..." with an English locale.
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
