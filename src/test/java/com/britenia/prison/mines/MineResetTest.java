/*
 * Tests mines placed in the world: choosing corners with the wand, setting a region and a teleport
 * point, and each way a mine refills, whether by command, gradually over ticks, on a timer, at a
 * mined-percent threshold or by the regular scan. It also checks that another plug-in's listener
 * can cancel mine events, that each subcommand needs its permission, and the figures MineAPI
 * reports. Many tests share goldMine, which leaves a filled region starting at 0 60 0, and count,
 * which counts the blocks of the 5 x 5 x 4 box.
 */
package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.events.MineBlockBreakEvent;
import com.britenia.prison.mines.objects.events.MinePercentScanEvent;
import com.britenia.prison.mines.objects.events.MineResetEvent;
import com.britenia.prison.mines.objects.file.MineRegionFileHandler;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.reset.ResetType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** Mines in the world: selection, teleport point, resets of every kind, permissions, MineAPI. */
class MineResetTest extends ServerTest {

    /**
     * Steve (op) selects 0 60 0 to x 63 z with the wand for Gold, which holds the blocks, sets the
     * region (which fills it) and the teleport point 2.5 70 2.5.
     */
    private Mine goldMine(int x, int z, String... blocks) throws Exception {
        start();
        run("join Steve op", "mine create Gold", "give Steve wood_axe", "hold Steve 0",
                "interact Steve left 0 60 0", "interact Steve right " + x + " 63 " + z);
        Mine mine = MineAPI.getByName("Gold");
        for (String block : blocks) {
            // Each block text is split on ':' into an item and a percent, so STONE@0:100 gives
            // STONE@0 at 100.
            String[] chance = block.split(":");
            mine.getBlocks().put(new ItemData(chance[0]), Integer.parseInt(chance[1]));
        }
        // The blocks are set before setregion so that the region is filled with them.
        run("as Steve mine setregion Gold", "move Steve 2.5 70 2.5", "as Steve mine settp Gold");
        return mine;
    }

    private String count() {
        // The box 0 60 0 to 4 63 4 holds the 100 blocks of goldMine(4, 4).
        return run("count 0 60 0 4 63 4");
    }

    /** Breaks n blocks of the 5 x 5 x 4 mine, one after the other. */
    private void breakBlocks(int n) {
        // Index i maps to x = i % 5, z = i / 5 % 5 and y = 60 + i / 25, the same order as the
        // region's iterator; i = 26 breaks 1 61 0.
        for (int i = 0; i < n; i++) run("break Steve " + i % 5 + " " + (60 + i / 25) + " " + i / 5 % 5);
    }

    @Test
    void theWandSelectsTheCornersThatSetregionUses() throws Exception {
        start();
        run("join Steve op", "mine create Gold", "give Steve wood_axe", "hold Steve 0");
        MineAPI.getByName("Gold").getBlocks().put(new ItemData(Material.STONE, (short) 0), 100);
        // The left click is fired straight to the plug-in manager so the test can check that the
        // wand cancels it.
        PlayerInteractEvent click = new PlayerInteractEvent(server.player("Steve"), Action.LEFT_CLICK_BLOCK,
                server.player("Steve").getInventory().getItemInHand(), Bukkit.getWorld("world").getBlockAt(0, 60, 0));
        server.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        // One corner on its own is not a selection.
        assertTrue(run("as Steve mine setregion Gold").contains("You do not have a region selected"));
        run("interact Steve right 4 63 4");
        assertTrue(run("mine setregion Gold").contains("You must be in game to do that."));
        assertTrue(run("as Steve mine setregion Nope").contains("That Mine doesn't exist."));
        assertTrue(run("as Steve mine setregion Gold").contains("Mine region set for Gold."));
        // The first line of count's output is skipped; the rest shows the whole box filled with
        // stone.
        assertEquals("{STONE:0=100}\n", count().split("\n", 2)[1]);
        // Setting the region also records its 100 blocks as the percent reset's total.
        assertEquals(100, MineAPI.getByName("Gold").getPercentResetHandler().getTotalBlocks());

        // Quitting or being kicked clears the selection, even when both corners were picked again
        // just before the kick.
        run("quit Steve", "join Steve op");
        assertTrue(run("as Steve mine setregion Gold").contains("You do not have a region selected"));
        run("hold Steve 0", "interact Steve left 0 60 0", "interact Steve right 4 63 4", "kick Steve", "join Steve op");
        assertTrue(run("as Steve mine setregion Gold").contains("You do not have a region selected"));
    }

    @Test
    void cornersInEitherOrderGiveTheSameBoxBoundsIncluded() throws Exception {
        start();
        run("join Steve op", "mine create Gold", "give Steve wood_axe", "hold Steve 0",
                "interact Steve right 0 63 0", "interact Steve left 4 60 4", "as Steve mine setregion Gold");
        Mine mine = MineAPI.getByName("Gold");
        // The region is written max corner first, then min corner, whatever order the corners came
        // in.
        assertEquals("world,4,63,4,0,60,0,", MineRegionFileHandler.serialize(mine.getMineRegion()));
        // Two of the breaks are at corners of the box and two are one block outside it, so only
        // two count as mined.
        run("break Steve 4 63 4", "break Steve 0 60 0", "break Steve 5 63 4", "break Steve 0 59 0");
        assertEquals(2, MineAPI.getBlocksMined(mine));
    }

    @Test
    void settpKeepsWhereThePlayerStandsAndTpGoesThere() throws Exception {
        start();
        run("join Steve op", "mine create Gold");
        assertTrue(run("as Steve mine tp Gold").contains("That Mine does not have a Teleport Point."));
        run("move Steve 1.5 70 2.5 90 10");
        assertTrue(run("as Steve mine settp Gold").contains("Mine teleport point set for Gold."));
        run("move Steve 30 64 30");
        assertTrue(run("as Steve mine tp Gold").contains("Steve is now at world 1.5 70.0 2.5 90.0 10.0"));
    }

    @Test
    void resetRefillsTheRegionAndMovesThePlayersInItsColumn() throws Exception {
        goldMine(4, 4, "STONE@0:100");
        // 30 breaks empty the whole y 60 layer and five blocks at y 61, so the reset has something
        // to refill.
        breakBlocks(30);
        // Steve stands inside the mine and Alex high above it in the same column; Fly is there too
        // but flying, and Far is outside.
        run("move Steve 2 61 2", "join Alex", "move Alex 1 90 1", "join Fly", "move Fly 1 90 1", "fly Fly on",
                "join Far", "move Far 30 64 30");
        assertTrue(run("mine reset Gold").contains("You must be in game to do that."));
        String printed = run("as Steve mine reset Gold");
        assertTrue(printed.contains("[Steve] [Mines] You were teleported because Gold is resetting."), printed);
        assertTrue(printed.contains("[Alex] [Mines] You were teleported because Gold is resetting."), printed);
        // Flying players and players outside the column are not moved.
        assertFalse(printed.contains("[Fly]") || printed.contains("[Far]"), printed);
        assertTrue(printed.contains("[Steve] [Mines] Gold is now resetting."), printed);
        assertTrue(count().contains("{STONE:0=100}"));
        // A reset also clears the mined count.
        assertEquals(0, MineAPI.getBlocksMined(MineAPI.getByName("Gold")));
    }

    @Test
    void aMineWithoutRegionOrBlocksIsLeftAsItIs() throws Exception {
        goldMine(4, 4);
        run("mine create Empty");
        assertTrue(run("as Steve mine reset Empty").contains("Empty tried to reset, but it doesn't have a region."));
        assertTrue(run("as Steve mine reset Gold").contains("Gold tried to reset, but it doesn't have any blocks."));
        // The mine without a region only prints a message; the one without blocks leaves its 100
        // blocks as air.
        assertTrue(count().contains("{AIR:0=100}"));
    }

    @Test
    void resetFillsTheRegionOnlyWithTheMinesBlocksByTheirChances() throws Exception {
        // goldMine(9, 19) makes a 10 x 20 x 4 box of 800 blocks.
        Mine mine = goldMine(9, 19, "STONE@0:60", "WOOL@14:40");
        String counts = run("count 0 60 0 9 63 19");
        // Only the two block types appear, each with some count.
        assertTrue(counts.matches("(?s).*\\{STONE:0=\\d+, WOOL:14=\\d+}\n"), counts);
        // One block that keeps losing its roll is still placed: it is the only one to pick from.
        mine.getBlocks().clear();
        mine.getBlocks().put(new ItemData(Material.GOLD_ORE, (short) 0), 1);
        run("as Steve mine reset Gold");
        assertTrue(run("count 0 60 0 9 63 19").contains("{GOLD_ORE:0=800}"));
    }

    @Test
    void gradualResetPlacesTheBlocksInGroupsOverTheNextTicks() throws Exception {
        Mine mine = goldMine(9, 19, "STONE@0:100");
        mine.setResetType(ResetType.GRADUAL);
        // The region is emptied directly so the progress of the gradual reset can be counted.
        for (Block block : mine.getMineRegion()) block.setType(Material.AIR);
        run("as Steve mine reset Gold");
        // A gradual reset places nothing on the tick of the command.
        assertTrue(run("count 0 60 0 9 63 19").contains("{AIR:0=800}"));
        run("tick");
        // The first tick places 699 of the 800 blocks and the second places the last 101.
        assertTrue(run("count 0 60 0 9 63 19").contains("{AIR:0=101, STONE:0=699}"));
        run("tick");
        assertTrue(run("count 0 60 0 9 63 19").contains("{STONE:0=800}"));
    }

    @Test
    void theTimedResetComesEveryIntervalAndStartsItsCountdownAgain() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getDelayedResetHandler().setResetOverTime(true);
        // With an interval of 200 ticks the reset comes on tick 200 and, with its countdown
        // started again, on tick 400.
        mine.getDelayedResetHandler().setWhenToReset(200);
        breakBlocks(1);
        run("tick 199");
        // At 199 ticks the broken block is still air.
        assertTrue(count().contains("AIR:0=1"));
        run("tick");
        assertTrue(count().contains("{STONE:0=100}"));
        breakBlocks(1);
        // A second full interval of 200 ticks brings the next reset.
        run("tick 200");
        assertTrue(count().contains("{STONE:0=100}"));
    }

    @Test
    void warningsGoAtTheConfiguredSecondsToThePlayersInTheColumnWhileMessagesAreOn() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getDelayedResetHandler().setResetOverTime(true);
        // 240 ticks is 12 seconds at 20 ticks a second, and the warnings come at 10, 5, 3, 2 and 1
        // seconds left.
        mine.getDelayedResetHandler().setWhenToReset(240);
        mine.setResetMessagesEnabled(true);
        // Steve stands above the mine in its column; Far stands outside it.
        run("move Steve 2 80 2", "join Far", "move Far 30 64 30");
        String printed = run("tick 240");
        List<String> seconds = new ArrayList<>();
        Matcher warning = Pattern.compile("\\[Steve] \\[Mines] This mine will be resetting in (\\d+) second").matcher(printed);
        while (warning.find()) seconds.add(warning.group(1));
        assertEquals("[10, 5, 3, 2, 1]", seconds.toString());
        assertFalse(printed.contains("[Far]"));

        mine.setResetMessagesEnabled(false);
        // With messages off, a whole further interval prints no warning.
        assertFalse(run("tick 240").contains("resetting in"));
    }

    @Test
    void minedDownToItsThresholdTheMineResets() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getPercentResetHandler().setAutoReset(true);
        // 79 of 100 broken leaves 21% left, still above the 20% threshold.
        breakBlocks(79);
        assertTrue(count().contains("AIR:0=79"));
        run("break Steve 4 63 0");
        // The 80th break left 20 percent: the mine refilled before that block was taken.
        assertTrue(count().contains("{AIR:0=1, STONE:0=99}"));
    }

    @Test
    void aLoadedMineTurnedToPercentResetInTheMenuIsCountedAtOnce() throws Exception {
        goldMine(4, 4, "STONE@0:100");
        restart();
        // The panel, then the reset manager, then the resetter selection's slot 15 turn the
        // percent reset on for a mine loaded from its file.
        run("join Steve op", "tick 2", "as Steve mine reset Gold", "as Steve mine panel Gold", "click Steve 12", "tick",
                "click Steve 10", "tick", "click Steve 15", "close Steve", "move Steve 2 65 2");
        breakBlocks(2);
        assertTrue(count().contains("{AIR:0=2, STONE:0=98}"));
    }

    /** Counts the percent left of each scan. */
    public static class ScanListener implements Listener {
        final List<Double> percentLeft = new ArrayList<>();

        @EventHandler
        public void onScan(MinePercentScanEvent event) {
            percentLeft.add(event.getPercentLeft());
        }
    }

    @Test
    void theRegularScanRecountsTheMineAndResetsItAtItsThreshold() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getPercentResetHandler().setAutoReset(true);
        ScanListener scans = new ScanListener();
        server.getPluginManager().registerEvents(scans, server.getPluginManager().getPlugin("PrisonMines"));
        int taken = 0;
        // The first 85 blocks of the iterator become air directly, without break events, so only a
        // scan can notice them.
        for (Block block : mine.getMineRegion()) {
            if (taken++ < 85) block.setType(Material.AIR);
        }
        // Within 305 ticks a scan runs, finds 15% left and resets the mine.
        run("tick 305");
        assertEquals(15.0, scans.percentLeft.get(0));
        assertTrue(count().contains("{STONE:0=100}"));
    }

    @Test
    void aMineAtItsThresholdWhenEnabledResetsOnceHeld() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getPercentResetHandler().setAutoReset(true);
        mine.save();
        restart();
        // After the restart the region reads as all air, and one tick later the enabled percent
        // reset has refilled it.
        assertTrue(count().contains("{AIR:0=100}"));
        run("tick");
        assertTrue(count().contains("{STONE:0=100}"));
    }

    /** Another plug-in's listener that cancels the mine events. */
    public static class Canceller implements Listener {
        @EventHandler
        public void onReset(MineResetEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onBreak(MineBlockBreakEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void cancelledMineEventsLeaveTheMineAndTheBlock() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getDelayedResetHandler().setResetOverTime(true);
        breakBlocks(1);
        run("tick 50");
        // The canceller is registered after the first break and 50 ticks, so those still count.
        server.getPluginManager().registerEvents(new Canceller(), server.getPluginManager().getPlugin("PrisonMines"));
        run("as Steve mine reset Gold");
        // The cancelled reset leaves the broken block, the mined count of 1 and the countdown at
        // 6000 - 50 = 5950.
        assertTrue(count().contains("{AIR:0=1, STONE:0=99}"));
        assertEquals(1, MineAPI.getBlocksMined(mine));
        assertEquals(5950, MineAPI.getTimeUntilReset(mine));
        // The cancelled break leaves the stone at 4 63 4 in place.
        run("break Steve 4 63 4");
        assertTrue(count().contains("{AIR:0=1, STONE:0=99}"));
    }

    @Test
    void eachSubcommandNeedsItsPermissionOrAWildcard() throws Exception {
        start();
        run("mine create Gold", "join Steve");
        // A player with no permission is refused each of these subcommands.
        for (String sub : new String[] {"create X", "remove Gold", "panel Gold", "list", "setregion Gold", "settp Gold", "reset Gold", "tp Gold"}) {
            assertTrue(run("as Steve mine " + sub).contains("[Steve] [Mines] You do not have permission to do that."), sub);
        }
        // Help lists no command the player may not use.
        assertFalse(run("as Steve mine help").contains("/Mine"));
        run("perm Steve mine.command.settp");
        assertTrue(run("as Steve mine settp Gold").contains("Mine teleport point set for Gold."));
        String help = run("as Steve mine help");
        assertTrue(help.contains("/Mine Settp <Name>") && !help.contains("/Mine Create"), help);
        // The command wildcard and the top wildcard each grant every subcommand.
        run("join Alex", "perm Alex mine.command.*", "join Bob", "perm Bob mine.*");
        assertTrue(run("as Alex mine create X").contains("Mine X created."));
        assertTrue(run("as Bob mine remove X").contains("Mine X removed."));
        help = run("as Bob mine help");
        // Splitting on Bob's help prefix gives one part more than the number of help lines, so
        // this counts 8 lines.
        assertEquals(8, help.split("\\[Bob] /Mine ").length - 1, help);
    }

    @Test
    void mineApiGivesTheMinesFigures() throws Exception {
        Mine mine = goldMine(4, 4, "STONE@0:100");
        mine.getDelayedResetHandler().setResetOverTime(true);
        breakBlocks(25);
        run("tick 40");
        // Looking a mine up by name ignores case.
        assertSame(mine, MineAPI.getByName("gold"));
        assertEquals(6000, MineAPI.getResetDelay(mine));
        // 6000 - 40 ticks = 5960.
        assertEquals(5960, MineAPI.getTimeUntilReset(mine));
        assertEquals(25, MineAPI.getBlocksMined(mine));
        // 25 of 100 blocks is 25% mined and 75% left.
        assertEquals(25.0, MineAPI.getPercentMined(mine));
        assertEquals(75.0, MineAPI.getPercentLeft(mine));
    }
}
