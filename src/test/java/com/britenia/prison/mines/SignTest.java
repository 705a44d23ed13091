/*
 * Covers info signs from placing to storage: goldMine builds the shared setup and each test places
 * the sign items, then reads the signs back with the "look" console line and reads signs.yml. The
 * region 0 60 0 to 4 63 4 holds 5 × 4 × 5 = 100 blocks, so one block mined shows as 1.00%.
 * signs.yml lists, under each mine's lower-cased name, one entry per sign as TYPE:world,x,y,z, and
 * several tests compare it exactly. Slot 0 holds the axe or a plain item. Slots 1 to 4 hold the
 * PERCENT_MINED, PERCENT_LEFT, MINED and TIME_LEFT items in that order.
 */
package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.sign.MineSign;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** Info signs: placed from their items, they show a mine's figures and are kept in signs.yml. */
class SignTest extends ServerTest {

    /**
     * Steve (op) sets Gold's region 0 60 0 to 4 63 4, filled with stone, and holds the four sign
     * items in slots 1 to 4.
     */
    private Mine goldMine() throws Exception {
        start();
        run("join Steve op", "mine create Gold", "give Steve wood_axe", "hold Steve 0",
                "interact Steve left 0 60 0", "interact Steve right 4 63 4");
        Mine mine = MineAPI.getByName("Gold");
        // Stone is the only block with weight 100, set before setregion fills the region.
        mine.getBlocks().put(new ItemData(Material.STONE, (short) 0), 100);
        run("as Steve mine setregion Gold");
        for (MineSign sign : new MineSign[] {MineSign.PERCENT_MINED, MineSign.PERCENT_LEFT, MineSign.MINED, MineSign.TIME_LEFT}) {
            server.player("Steve").getInventory().addItem(sign.getItem(mine));
        }
        return mine;
    }

    private String signs() throws Exception {
        return new String(Files.readAllBytes(dataFile("signs.yml").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void aPlacedSignIsStoredAndShowsItsMinesFigures() throws Exception {
        goldMine();
        run("break Steve 0 60 0", "tick 39");
        for (int slot = 1; slot <= 4; slot++) run("hold Steve " + slot, "place Steve " + (9 + slot) + " 64 0");
        // (?s) lets the pattern span lines. The file must hold the gold key followed by exactly
        // four entries, at x from 10 to 13.
        assertTrue(signs().matches("(?s)gold:\n(- [A-Z_]+:world,1[0-3],64,0\n){4}"), signs());
        // The TIME_LEFT item is expected to be stored under the key TIME_UNTIL_RESET.
        assertTrue(signs().contains("PERCENT_MINED:world,10,64,0") && signs().contains("PERCENT_LEFT:world,11,64,0")
                && signs().contains("MINED:world,12,64,0") && signs().contains("TIME_UNTIL_RESET:world,13,64,0"), signs());
        assertTrue(run("look 10 64 0").contains("SIGN_POST:0 [+-------+, Percent Mined, 1.00%, +-------+]"));
        // 99.00% is the 100 − 1 blocks still standing out of 100.
        assertTrue(run("look 11 64 0").contains("SIGN_POST:0 [+-------+, Percent Left:, 99.00%, +-------+]"));
        assertTrue(run("look 12 64 0").contains("SIGN_POST:0 [+-------+, Block Mined:, 1, +-------+]"));
        assertTrue(run("look 13 64 0").contains("SIGN_POST:0 [+-------+, Resetting in:, 298s, +-------+]"));
    }

    @Test
    void onlyAPlayerAllowedToPlaceItStoresASignThatNamesAMine() throws Exception {
        Mine mine = goldMine();
        run("join Alex", "give Alex sign");
        server.player("Alex").getInventory().addItem(MineSign.MINED.getItem(mine));
        // Alex first places the MINED item without the permission, then the plain sign from slot 0
        // with it. Neither is expected to be stored.
        run("hold Alex 1", "place Alex 10 64 0", "hold Alex 0", "perm Alex mine.sign.place", "place Alex 11 64 0");
        assertFalse(signs().contains("world"), signs());
        run("hold Alex 1", "place Alex 12 64 0");
        assertTrue(signs().contains("MINED:world,12,64,0"), signs());
        assertTrue(run("look 12 64 0").contains("Block Mined:"));
    }

    @Test
    void signsRefreshRegularlyAfterResetsAndAfterScans() throws Exception {
        Mine mine = goldMine();
        // The breaks come after placing, so the MINED sign still shows 0 until the refresh that
        // "tick 40" reaches.
        run("hold Steve 3", "place Steve 12 64 0", "hold Steve 1", "place Steve 10 64 0", "break Steve 0 60 0", "break Steve 1 60 0");
        assertTrue(run("look 12 64 0").contains("Block Mined:, 0,"));
        run("tick 40");
        assertTrue(run("look 12 64 0").contains("Block Mined:, 2,"));
        run("as Steve mine reset Gold");
        assertTrue(run("look 12 64 0").contains("Block Mined:, 0,"));
        // The scan counts every AIR block of the region as mined.
        mine.getMineRegion().getWorld().getBlockAt(4, 63, 4).setType(Material.AIR);
        run("tick 305");
        assertTrue(run("look 10 64 0").contains("Percent Mined, 1.00%"));
    }

    @Test
    void breakingASignForgetsItOnlyWithThePermission() throws Exception {
        goldMine();
        // Bob has no permission, so his break leaves 12 64 0 stored. Next, Bob with
        // mine.sign.break and Steve as op remove 13 and 14, leaving only the entry at 12.
        run("hold Steve 3", "place Steve 12 64 0", "place Steve 13 64 0", "place Steve 14 64 0", "join Bob", "break Bob 12 64 0");
        assertTrue(signs().contains("world,12,64,0"));
        run("perm Bob mine.sign.break", "break Bob 13 64 0", "break Steve 14 64 0");
        assertEquals("gold:\n- MINED:world,12,64,0\n", signs());
    }

    @Test
    void signsOutliveARestartAndGoWithTheirMine() throws Exception {
        goldMine();
        run("hold Steve 3", "place Steve 12 64 0", "place Steve 13 64 0");
        restart();
        // The stand-in world starts all AIR again, so the first scan counts all 100 blocks as
        // mined. The sign at 12 64 0 stands again, as in a saved world; 13 64 0 now holds stone,
        // which the refresh leaves as it is.
        Bukkit.getWorld("world").getBlockAt(12, 64, 0).setType(Material.SIGN_POST);
        // Steve must rejoin as op on the restarted server. The stone he places at 13 64 0 checks
        // that an entry kept for a spot that is no longer a sign is not redrawn.
        run("join Steve op", "give Steve stone", "hold Steve 0", "place Steve 13 64 0", "tick 80");
        assertTrue(run("look 12 64 0").contains("SIGN_POST:0 [+-------+, Block Mined:, 100, +-------+]"));
        assertTrue(run("look 13 64 0").contains("STONE:0"));
        run("as Steve mine reset Gold", "break Steve 1 60 1", "tick 40");
        assertTrue(run("look 12 64 0").contains("Block Mined:, 1,"));
        // Removing the mine keeps its key in signs.yml, now with an empty list.
        run("mine remove Gold");
        assertEquals("gold: []\n", signs());
    }

    @Test
    void theFirstSignOfALoadedMineShowsItsPercentAtOnce() throws Exception {
        goldMine();
        restart();
        // The three breaks after the reset make 3 of 100 blocks mined, and the newly placed sign
        // is expected to show 3.00% at once, without waiting for a tick.
        run("join Steve op", "tick", "as Steve mine reset Gold", "break Steve 0 60 0", "break Steve 0 61 0", "break Steve 0 62 0");
        server.player("Steve").getInventory().addItem(MineSign.PERCENT_MINED.getItem(MineAPI.getByName("Gold")));
        run("hold Steve 0", "place Steve 10 64 0");
        assertTrue(run("look 10 64 0").contains("Percent Mined, 3.00%"));
    }

    @Test
    void linesFillTheirPlaceholdersAndAreCutTo15Characters() throws Exception {
        goldMine();
        run("hold Steve 3", "place Steve 12 64 0", "stop");
        // The MINED sign's two middle lines are swapped for lines full of placeholders.
        String config = new String(Files.readAllBytes(dataFile("config.yml").toPath()), StandardCharsets.UTF_8)
                .replace("- '&bBlock Mined:'\n- '&a%MINED%'", "- '%NAME%: %MINED% of 100 blocks'\n- '%PMINED% %PLEFT% %RESTIME%'");
        Files.write(dataFile("config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        start();
        // The world comes back empty, so the stored sign spot is made a sign post again.
        Bukkit.getWorld("world").getBlockAt(12, 64, 0).setType(Material.SIGN_POST);
        run("join Steve op", "tick", "as Steve mine reset Gold", "break Steve 0 60 0", "break Steve 0 61 0", "break Steve 0 62 0", "tick 20");
        server.player("Steve").getInventory().addItem(MineSign.MINED.getItem(MineAPI.getByName("Gold")));
        run("hold Steve 0", "place Steve 13 64 0");
        // "Gold: 3 of 100 blocks" has 21 characters and is cut to its first 15, "Gold: 3 of 100 ".
        // "3.00 97.00 299" is 14 characters and stays whole.
        assertTrue(run("look 12 64 0").contains("[+-------+, Gold: 3 of 100 , 3.00 97.00 299, +-------+]"));
    }
}
