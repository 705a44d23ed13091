/*
 * Starts PrisonMines through ServerTest, drives it with console lines via run() and checks the
 * printed text and the files under plugins/PrisonMines. Each test calls start() before anything
 * else. restart() stops the server and starts it again over the same folder, so settings come back
 * only if they were written to disk. read and replace work on those data files as UTF-8 text.
 * replace first asserts that the old text is present, so a changed default makes the test fail
 * instead of editing nothing.
 */
package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britenia.prison.mines.enums.ConfigVal;
import com.britenia.prison.mines.enums.GuiVal;
import com.britenia.prison.mines.enums.MessageVal;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.file.MineRegionFileHandler;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.MineRegion;
import com.britenia.prison.mines.objects.mines.reset.ResetType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

/** Enabling, the console commands and what outlives a restart. */
class PrisonMinesTest extends ServerTest {

    @Test
    void enablingWritesEveryConfigKeyAndTheMinesFolder() throws Exception {
        start();
        // Joining the three files lets each key be found in whichever file holds it; a key counts
        // as written when its name appears followed by a colon.
        String config = read("config.yml") + read("messages.yml") + read("guiconfig.yml");
        for (Enum<?> key : ConfigVal.values()) assertTrue(config.contains(key.name() + ":"), key.name());
        for (Enum<?> key : MessageVal.values()) assertTrue(config.contains(key.name() + ":"), key.name());
        for (Enum<?> key : GuiVal.values()) assertTrue(config.contains(key.name() + ":"), key.name());
        assertTrue(dataFile("mines").isDirectory());
    }

    @Test
    void helpIsPrintedForHelpNoSubcommandAndAnUnknownOne() throws Exception {
        start();
        // A bare "mine create" without a name is expected to print the same help as "help", no
        // subcommand or an unknown one.
        for (String line : new String[] {"mine help", "mine", "mine nonsense", "mine create"}) {
            String printed = run(line);
            assertTrue(printed.contains("Commands:") && printed.contains("/Mine Create <Name> - Create a Mine"), printed);
            // The console may not use the player-only commands, so help leaves them out.
            assertFalse(printed.contains("/Mine Panel"), printed);
        }
    }

    @Test
    void createListAndRemoveMines() throws Exception {
        start();
        assertTrue(run("mine create Gold").contains("Mine Gold created."));
        assertTrue(dataFile("mines/Gold.yml").exists());
        // "gold" is reported as existing although Gold was created in another case, so names are
        // expected to match ignoring case.
        assertTrue(run("mine create gold").contains("That Mine already exists."));
        run("mine create Iron");
        // The list is expected to join names with ", " and end with a period.
        assertTrue(run("mine list").contains("Gold, Iron."));
        // Removing by "GOLD" is expected to find Gold, and the reply uses the stored spelling.
        assertTrue(run("mine remove GOLD").contains("Mine Gold removed."));
        assertFalse(dataFile("mines/Gold.yml").exists());
        assertTrue(run("mine remove Nope").contains("That Mine doesn't exist."));
        assertTrue(run("mine list").contains("Iron."));
    }

    @Test
    void aMineWithAllItsSettingsOutlivesARestart() throws Exception {
        start();
        run("mine create Gold", "mine create Iron");
        Mine mine = MineAPI.getByName("Gold");
        World world = Bukkit.getWorld("world");
        // The corners are given max first; the serialized form checked after the restart keeps
        // this order, world name first, each value followed by a comma.
        mine.setMineRegion(new MineRegion(new Location(world, 4, 63, 4), new Location(world, 0, 60, 0)));
        // Wool with data value 14 gets weight 40; after the restart it is expected back as
        // "WOOL@14" mapped to 40.
        mine.getBlocks().put(new ItemData(Material.WOOL, (short) 14), 40);
        mine.setTeleportPoint(new Location(world, 2.5, 70, 2.5, 90, 10));
        mine.setResetType(ResetType.GRADUAL);
        mine.getDelayedResetHandler().setResetOverTime(true);
        mine.getDelayedResetHandler().setWhenToReset(1200);
        mine.getPercentResetHandler().setAutoReset(true);
        mine.getPercentResetHandler().setAutoResetMinimumPercent(35);
        mine.setResetMessagesEnabled(true);
        // Saving writes Gold's settings to mines/Gold.yml, which is what the restarted server
        // reads.
        mine.save();

        restart();
        assertTrue(run("mine list").contains("Gold, Iron."));
        mine = MineAPI.getByName("gold");
        assertEquals("world,4,63,4,0,60,0,", MineRegionFileHandler.serialize(mine.getMineRegion()));
        assertEquals(1, mine.getBlocks().size());
        ItemData block = mine.getBlocks().keySet().iterator().next();
        assertEquals("WOOL@14", block.toString());
        assertEquals(40, mine.getBlocks().get(block));
        // The teleport point comes back with x, y, z, yaw and pitch as doubles, so 70 prints as
        // 70.0.
        assertEquals("world 2.5 70.0 2.5 90.0 10.0", mine.getTeleportPoint().toString());
        assertEquals("Gradual", mine.getResetType().getName());
        assertTrue(mine.getDelayedResetHandler().isResetOverTime());
        assertEquals(1200, mine.getDelayedResetHandler().getWhenToReset());
        assertTrue(mine.getPercentResetHandler().isAutoReset());
        assertEquals(35, mine.getPercentResetHandler().getAutoResetMinimumPercent());
        assertTrue(mine.isResetMessageEnabled());
    }

    @Test
    void outdatedConfigsAreKeptAsOldCopiesAndWrittenAnew() throws Exception {
        start();
        // Stopping first keeps the server from writing the files while they are edited.
        run("stop");
        // The data version is expected to equal the number of constants in the enum, so 3 marks
        // the file as outdated.
        replace("config.yml", "ConfigDataVersion: " + ConfigVal.values().length, "ConfigDataVersion: 3");
        replace("guiconfig.yml", "ConfigDataVersion: " + GuiVal.values().length, "ConfigDataVersion: 3");
        // Renaming the key leaves messages.yml without CHAT_PREFIX, which is expected to count as
        // outdated too.
        replace("messages.yml", "CHAT_PREFIX:", "OLD_PREFIX:");
        start();
        File[] old = dataFile("").listFiles((dir, name) -> name.startsWith("old"));
        // One old copy is expected for each of the three rewritten files.
        assertEquals(3, old.length);
        // Their names hold the date without the ':' that some file systems forbid.
        for (File copy : old) assertFalse(copy.getName().contains(":"), copy.getName());
        assertTrue(read("config.yml").contains("ConfigDataVersion: " + ConfigVal.values().length));
        assertTrue(read("guiconfig.yml").contains("ConfigDataVersion: " + GuiVal.values().length));
        assertTrue(read("messages.yml").contains("CHAT_PREFIX:"));
        // The "[Mines]" prefix is back in the reply only if messages.yml was rewritten with its
        // default CHAT_PREFIX.
        assertTrue(run("mine create Gold").contains("[Mines] Mine Gold created."));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    private void replace(String name, String from, String to) throws Exception {
        String text = read(name);
        assertTrue(text.contains(from), from);
        Files.write(dataFile(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }
}
