/*
 * Checks the convert command. With no source or an unknown source it prints help, and it refuses a
 * player without permission or a source plug-in that is not loaded. When a source plug-in and its
 * data file are present, it writes one mine file for each mine in that data. The last test uses an
 * imported mine for a reset, a sign, the list menu and a restart, like any created mine.
 */
package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.sign.MineSign;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** /convert imports the mines of the MineResetLite and PrisonReloaded plug-ins (their stand-ins). */
class ConvertTest extends ServerTest {

    /** Starts with the source plug-in of that main class and two mines in its data file. */
    private void startWith(Class<?> source, String name) throws Exception {
        // The data file is written before the server starts, so it is already there when the
        // plug-ins start up.
        File data = new File(folder, "plugins/" + name + "/mines.txt");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), ("Gold world 4 63 4 0 60 0 300 14:0=0.3 1:0=0.7\n"
                + "Coal world 10 60 10 12 62 12 0 16:0=0.5 35:5=0.257\n").getBytes(StandardCharsets.UTF_8));
        start(source);
    }

    @Test
    void convertWithoutASourceOrPermissionShowsHelpOrRefuses() throws Exception {
        start();
        // A bare convert and an unknown source both print the same help, which lists all three
        // sources.
        for (String line : new String[] {"convert", "convert Unknown"}) {
            String help = run(line);
            assertTrue(help.contains("/Convert MRL - Convert Mine data from MineResetLite from Bukkit")
                    && help.contains("/Convert PrisonReloaded - Convert Mine data from PrisonReloaded from Spigot")
                    && help.contains("/Convert PrisonMine - Convert Mine data from PrisonMine from Bukkit (Not this plugin)"), help);
        }
        // The player joins without op, so it is refused by the permission check; the console
        // passes that check and gets the missing-source message instead.
        run("join Steve");
        assertTrue(run("as Steve convert MRL").contains("[Steve] [Mines] You do not have permission to do that."));
        assertTrue(run("convert MRL").contains("[Mines] That conversion source was not found."));
        assertTrue(run("convert PrisonReloaded").contains("[Mines] That conversion source was not found."));
    }

    @Test
    void convertMrlImportsEachMine() throws Exception {
        startWith(com.koletar.jj.mineresetlite.MineResetLite.class, "MineResetLite");
        assertTrue(printed(0).contains("[INFO] [PrisonMines] MineResetLite has been found."));
        run("join Steve op");
        String printed = run("as Steve convert mrl");
        assertTrue(printed.contains("[INFO] [PrisonMines] Converting mine from MineResetLite: Gold")
                && printed.contains("[Steve] [CONVERSION]: INFO: Injected and Saved Coal into PrisonMines."), printed);
        // Chances 0.3 and 0.7 become whole percents 30 and 70, and the region keeps the corners in
        // the data file's order. The teleport point lies at the first corner's x and z, three
        // blocks above its y: 63 becomes 66.
        assertEquals("Name: Gold\nRegion: world,4,63,4,0,60,0,\nBlocks:\n- GOLD_ORE@0:30\n- STONE@0:70\nResetType: Instant\n"
                + "TeleportPoint: world,4.0,66.0,4.0,0.0,0.0\nDelayedResetHandler: Gold,1,6000\nPercentMineResetHandler: 0,20\n"
                + "ResetMessagesEnabled: false\n", mineFile("Gold"));
        // 0.257 becomes 25, cut down rather than rounded to 26.
        assertTrue(mineFile("Coal").contains("- COAL_ORE@0:50\n- WOOL@5:25\n") && mineFile("Coal").contains("DelayedResetHandler: Coal,0,6000\n"));
    }

    @Test
    void importedMinesWorkLikeAnyOther() throws Exception {
        startWith(me.spigot.BK201.MineResetLite.class, "PrisonReloaded");
        assertTrue(printed(0).contains("[INFO] [PrisonMines] PrisonReloaded has been found."));
        assertTrue(run("convert PrisonReloaded").contains("[CONVERSION]: INFO: Injected and Saved Gold into PrisonMines."));
        run("join Steve op", "as Steve mine reset Gold");
        String counts = run("count 0 60 0 4 63 4");
        assertTrue(counts.matches("(?s).*\\{GOLD_ORE:0=\\d+, STONE:0=\\d+}\n"), counts);
        // The sign manager knows the imported mine at once.
        Mine gold = MineAPI.getByName("Gold");
        // The sign item for the imported mine is placed at 10 64 0, and its text shows 0 blocks
        // mined just after the reset.
        server.player("Steve").getInventory().addItem(MineSign.MINED.getItem(gold));
        run("hold Steve 0", "place Steve 10 64 0");
        assertTrue(run("look 10 64 0").contains("Block Mined:, 0,"));
        run("as Steve mine list");
        // Coal sorts before Gold, so slot 0 of the list opens Coal's panel.
        assertTrue(run("inv Steve").contains("0: BEACON:0 x1 'Coal'"));
        run("click Steve 0", "tick");
        assertTrue(run("inv Steve").contains("Steve: Coal\n  10: STONE:0 x1 'Manage Blocks'"));
        // After the restart both mines load from their files, and Gold keeps the interval of 6000
        // it got from the import.
        restart();
        assertTrue(run("mine list").contains("Coal"));
        assertEquals(6000, MineAPI.getByName("Gold").getDelayedResetHandler().getWhenToReset());
    }

    private String mineFile(String name) throws Exception {
        return new String(Files.readAllBytes(dataFile("mines/" + name + ".yml").toPath()), StandardCharsets.UTF_8);
    }
}
