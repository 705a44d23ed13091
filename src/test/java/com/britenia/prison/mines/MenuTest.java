/*
 * Drives the mine menus as a player would: it opens a mine's panel or the mine list, clicks slots
 * with a server tick after each click, and reads back the inventory shown and the saved mine file.
 * The tests cover the way from the panel to the block manager, block adder, chance chooser, reset
 * manager, resetter selection and sign chooser. They also check the bounds each plus and minus
 * button keeps, what survives a restart, the text list shown when there are too many mines,
 * sessions dropped when a player leaves, and how a button matches an item.
 */
package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.entity.item.ItemStackCreator;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.UiButton;
import com.britenia.prison.mines.objects.ui.UiButtonClickEvent;
import com.britenia.prison.mines.objects.ui.presets.Uis;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The menus, opened with /mine panel and /mine list and driven by clicks. */
class MenuTest extends ServerTest {

    /** Steve (op) opens the panel of Gold. */
    private Mine openPanel() throws Exception {
        start();
        // Gold has no region and no blocks at this point.
        run("join Steve op", "mine create Gold", "as Steve mine panel Gold");
        return MineAPI.getByName("Gold");
    }

    /** Clicks the slots in turn, each click followed by a tick; returns the screen shown then. */
    private String click(String... slots) {
        // The tick after each click lets a screen opened on a later tick appear before the next
        // click or the final read.
        for (String slot : slots) run("click Steve " + slot, "tick");
        return run("inv Steve");
    }

    private String mineFile() throws Exception {
        return new String(Files.readAllBytes(dataFile("mines/Gold.yml").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void thePanelOfAMineLeadsToItsScreens() throws Exception {
        openPanel();
        // The console has no inventory, so the panel is refused to it.
        assertTrue(run("mine panel Gold").contains("You must be in game to do that."));
        assertTrue(run("as Steve mine panel Nope").contains("That Mine doesn't exist."));
        String panel = run("inv Steve");
        assertTrue(panel.contains("Steve: Gold\n  10: STONE:0 x1 'Manage Blocks'") && panel.contains("12: DISPENSER:0 x1 'Manage Resets'")
                && panel.contains("14: ENDER_PEARL:0 x1 'Teleport'") && panel.contains("16: SIGN:0 x1 'Place Signs'"), panel);
        // Slot 53 is the block manager's back button and slot 26 the reset manager's, so each
        // chain returns to the panel before it presses the next button.
        assertTrue(click("10").contains("Steve: Block Manager: Gold"));
        assertTrue(click("53", "12").contains("Steve: Reset Manager: Gold"));
        assertTrue(click("26", "16").contains("Steve: Sign Chooser"));
        // A panel opened over another menu takes its clicks.
        run("as Steve mine panel Gold");
        assertTrue(click("10").contains("Steve: Block Manager: Gold"));
    }

    @Test
    void theTeleportButtonGoesToThePointOrSaysThereIsNone() throws Exception {
        openPanel();
        // Without a teleport point the click only prints a message and the panel stays open.
        assertTrue(run("click Steve 14").contains("[Steve] [Mines] That Mine does not have a Teleport Point."));
        assertTrue(run("inv Steve").contains("Steve: Gold\n"));
        // settp stores where the player stands, 3 70 3; moving away first makes the later teleport
        // visible.
        run("close Steve", "move Steve 3 70 3", "as Steve mine settp Gold", "move Steve 40 64 40", "as Steve mine panel Gold");
        assertTrue(run("click Steve 14").contains("Steve is now at world 3.0 70.0 3.0"));
        // After the teleport the player's own inventory is shown, so the menu has closed.
        assertTrue(run("inv Steve").contains("Steve: Inventory"));
    }

    @Test
    void theBlockManagerRemovesAndEditsBlocks() throws Exception {
        Mine mine = openPanel();
        // The blocks are put straight into the mine and saved, so the manager lists them without
        // using the adder.
        mine.getBlocks().put(new ItemData(Material.GOLD_ORE, (short) 0), 35);
        mine.getBlocks().put(new ItemData(Material.WOOL, (short) 14), 20);
        mine.save();
        String blocks = click("10");
        assertTrue(blocks.contains(": GOLD_ORE:0 x1  [, Spawn Chance: 35%, , Left Click: Remove Block, Right Click: Edit]"), blocks);
        assertTrue(blocks.contains("49: EMERALD:0 x1 'Add a Block'") && blocks.contains("53: ARROW:0 x1 'Go Back'"), blocks);
        // The test does not rely on the order of the two blocks, so it reads the wool's slot from
        // the screen.
        String woolSlot = blocks.contains("0: WOOL") ? "0" : "1";
        // A left click removes the block both from the screen and from the saved file.
        blocks = click(woolSlot);
        assertFalse(blocks.contains("WOOL") || mineFile().contains("WOOL"), blocks);
        assertTrue(mineFile().contains("GOLD_ORE@0:35"));
        // A right click on gold, which is now alone in slot 0, opens the chance chooser at its
        // current 35%.
        assertTrue(click("0 right").contains("4: CHEST:0 x1 'Chance: 35%'"));
        // Slot 9 is +1% and slot 49 confirms: 35 + 1 = 36 is shown and saved.
        assertTrue(click("9", "49").contains("0: GOLD_ORE:0 x1  [, Spawn Chance: 36%"));
        assertTrue(mineFile().contains("GOLD_ORE@0:36"));
        assertTrue(click("49").contains("Steve: Place the Block inside"));
    }

    @Test
    void aBlockPutIntoTheAdderIsHandedBackAndAddedWithTheChosenChance() throws Exception {
        openPanel();
        click("10", "49");
        // The held wool stack is put into slot 4 of the adder.
        run("give Steve wool:5 3", "hold Steve 0", "put Steve 4");
        assertTrue(run("inv Steve").contains("4: WOOL:5 x3"));
        // The two ticks pass, and the chance chooser opens at its starting chance of 50%.
        String chance = run("tick", "tick", "inv Steve");
        assertTrue(chance.contains("Steve: Choose the Chance:\n  4: CHEST:0 x1 'Chance: 50%'"), chance);
        run("close Steve");
        // Closing the chooser hands the three wool back into slot 0 of the player's inventory.
        assertTrue(run("inv Steve").contains("0: WOOL:5 x3"));
        run("as Steve mine panel Gold");
        click("10", "49");
        // The gold ore lands in inventory slot 1 because slot 0 still holds the wool that came
        // back.
        run("give Steve gold_ore", "hold Steve 1", "put Steve 0", "tick 2");
        // From 50%, slot 37 adds 30 to make 80, and slot 49 adds the block at that chance.
        assertTrue(click("37", "49").contains(": GOLD_ORE:0 x1  [, Spawn Chance: 80%"));
        assertTrue(mineFile().contains("GOLD_ORE@0:80"));
        // The same block added again replaces its chance.
        click("49");
        run("hold Steve 1", "put Steve 0", "tick 2");
        // The second time the chooser again starts at 50%; +1 gives 51, which replaces 80 on the
        // screen and in the file.
        assertTrue(click("9", "49").contains(": GOLD_ORE:0 x1  [, Spawn Chance: 51%"));
        assertFalse(mineFile().contains("GOLD_ORE@0:80"), mineFile());
    }

    @Test
    void theChanceStaysWithin1And100() throws Exception {
        openPanel();
        click("10", "49");
        run("give Steve stone", "hold Steve 0", "put Steve 0", "tick 2");
        String screen = run("inv Steve");
        // Each button's stack size equals its step, with data 5 wool for plus and data 14 for
        // minus; each minus button sits seven slots to the right of its plus.
        for (String button : new String[] {"9: WOOL:5 x1 '+1%'", "16: WOOL:14 x1 '-1%'", "10: WOOL:5 x2 '+2%'", "17: WOOL:14 x2 '-2%'",
                "18: WOOL:5 x5 '+5%'", "25: WOOL:14 x5 '-5%'", "19: WOOL:5 x10 '+10%'", "26: WOOL:14 x10 '-10%'",
                "27: WOOL:5 x15 '+15%'", "34: WOOL:14 x15 '-15%'", "28: WOOL:5 x20 '+20%'", "35: WOOL:14 x20 '-20%'",
                "36: WOOL:5 x25 '+25%'", "43: WOOL:14 x25 '-25%'", "37: WOOL:5 x30 '+30%'", "44: WOOL:14 x30 '-30%'"}) {
            assertTrue(screen.contains(button), button);
        }
        // From 50, two -30 clicks would reach -10 but stop at 1; a +1 then gives 2.
        assertTrue(click("44", "44").contains("'Chance: 1%'"));
        assertTrue(click("9").contains("'Chance: 2%'"));
        // From 2, four +30 clicks would reach 122 but stop at 100, and -1 then gives 99.
        assertTrue(click("37", "37", "37", "37").contains("'Chance: 100%'"));
        assertTrue(click("16").contains("'Chance: 99%'"));
    }

    @Test
    void theResetManagerResetsAndSwitchesTheResetType() throws Exception {
        Mine mine = openPanel();
        // The wand picks the corners 0 60 0 and 1 61 1, a 2 x 2 x 2 box of 8 blocks.
        run("give Steve wood_axe", "hold Steve 0", "interact Steve left 0 60 0", "interact Steve right 1 61 1", "as Steve mine setregion Gold");
        // Coal is added after setregion, so only the Reset Now click fills the box with it.
        mine.getBlocks().put(new ItemData(Material.COAL_ORE, (short) 0), 100);
        String manager = click("12");
        assertTrue(manager.contains("10: REDSTONE:0 x1 'Change when to Reset'") && manager.contains("13: STONE_BUTTON:0 x1 'Reset Now'")
                && manager.contains("16: REDSTONE:0 x1 'Reset Type: Instant'") && manager.contains("26: ARROW:0 x1 'Go Back'"), manager);
        assertTrue(click("13").contains("Steve: Reset Manager: Gold"));
        // All 8 blocks are coal because its chance is 100%.
        assertTrue(run("count 0 60 0 1 61 1").contains("{COAL_ORE:0=8}"));
        // The reset type button switches between Instant and Gradual and saves each change to the
        // file.
        assertTrue(click("16").contains("16: REDSTONE:0 x1 'Reset Type: Gradual'"));
        assertTrue(mineFile().contains("ResetType: Gradual"));
        assertTrue(click("16").contains("16: REDSTONE:0 x1 'Reset Type: Instant'"));
        assertTrue(click("10").contains("Steve: Resetter Selection: Gold"));
        // Slot 53 leaves the resetter selection for the reset manager, whose slot 26 goes back to
        // the panel.
        assertTrue(click("53", "26").contains("Steve: Gold\n"));
    }

    @Test
    void theResetterSelectionSetsBothResetsAndKeepsThemOverARestart() throws Exception {
        Mine mine = openPanel();
        String screen = click("12", "10");
        // The delayed reset starts off at 5m:0s, and the warning toggle at slot 12 and the wool
        // buttons stay hidden while it is off.
        assertTrue(screen.contains("11: WATCH:0 x1 'Delayed Reset: false (5m:0s)'") && !screen.contains("12: REDSTONE"), screen);
        assertTrue(screen.contains("15: BUCKET:0 x1 'Percent Reset: false (Reset at: 20%)'") && !screen.contains("WOOL"), screen);
        run("tick 30");
        // Slot 11 turns the delayed reset on, 19 and 28 add 15 and 30 seconds, and 39 takes away
        // 60: 300 + 15 + 30 - 60 = 285 s, shown as 4m:45s; slot 12 then turns the warnings on.
        screen = click("11", "19", "28", "39", "12");
        assertTrue(screen.contains("11: WATCH:0 x1 'Delayed Reset: true (4m:45s)'"), screen);
        // Each change of the interval started the countdown again: two ticks have passed since.
        assertEquals(2, mine.getDelayedResetHandler().getTimeResetBuffer());
        assertTrue(screen.contains("12: REDSTONE:0 x1 'Delay Reset Warning Messages: true'"), screen);
        for (String button : new String[] {"19: WOOL:5 x1 '+15 Seconds'", "21: WOOL:14 x1 '-15 Seconds'", "28: WOOL:5 x1 '+30 Seconds'",
                "30: WOOL:14 x1 '-30 Seconds'", "37: WOOL:5 x1 '+60 Seconds'", "39: WOOL:14 x1 '-60 Seconds'"}) {
            assertTrue(screen.contains(button), button);
        }
        // Slot 15 turns the percent reset on, then +10, +5 and -1 take the starting 20% to 34%.
        screen = click("15", "41", "32", "25");
        assertTrue(screen.contains("15: BUCKET:0 x1 'Percent Reset: true (Reset at: 34%)'"), screen);
        for (String button : new String[] {"23: WOOL:5 x1 '+1%'", "25: WOOL:14 x1 '-1%'", "32: WOOL:5 x1 '+5%'",
                "34: WOOL:14 x1 '-5%'", "41: WOOL:5 x1 '+10%'", "43: WOOL:14 x1 '-10%'"}) {
            assertTrue(screen.contains(button), button);
        }
        assertTrue(click("53").contains("Steve: Reset Manager: Gold"));

        // The restart reloads the mine from its file, so each value below must have been saved by
        // the clicks.
        restart();
        mine = MineAPI.getByName("Gold");
        assertTrue(mine.getDelayedResetHandler().isResetOverTime());
        // 5700 ticks is 285 seconds at 20 ticks a second.
        assertEquals(5700, mine.getDelayedResetHandler().getWhenToReset());
        assertTrue(mine.isResetMessageEnabled());
        assertTrue(mine.getPercentResetHandler().isAutoReset());
        assertEquals(34, mine.getPercentResetHandler().getAutoResetMinimumPercent());
    }

    @Test
    void theIntervalStaysAtOrAbove0AndTheThresholdWithin0And100() throws Exception {
        openPanel();
        // 300 seconds less five 60-second steps reaches 0m:0s, and further -60 and -15 clicks
        // leave it there.
        assertTrue(click("12", "10", "11", "39", "39", "39", "39", "39").contains("'Delayed Reset: true (0m:0s)'"));
        assertTrue(click("39").contains("'Delayed Reset: true (0m:0s)'"));
        assertTrue(click("21").contains("'Delayed Reset: true (0m:0s)'"));
        // From 20%, eight +10 steps reach exactly 100, and one more leaves it there.
        assertTrue(click("15", "41", "41", "41", "41", "41", "41", "41", "41").contains("(Reset at: 100%)"));
        assertTrue(click("41").contains("(Reset at: 100%)"));
        // Ten -10 steps take 100 down to 0, and one more leaves it at 0.
        assertTrue(click("43", "43", "43", "43", "43", "43", "43", "43", "43", "43").contains("(Reset at: 0%)"));
        assertTrue(click("43").contains("(Reset at: 0%)"));
    }

    @Test
    void theMineListOpensEachMinesPanel() throws Exception {
        openPanel();
        run("close Steve", "mine create coal", "mine create Iron");
        String text = run("mine list");
        assertTrue(text.contains("Gold") && text.contains("coal") && text.contains("Iron") && !text.contains("opened"), text);
        run("as Steve mine list");
        String list = run("inv Steve");
        // The menu sorts the names without regard to case, as coal, Gold and Iron, one beacon each
        // from slot 0.
        assertTrue(list.contains("Steve: Mine List\n  0: BEACON:0 x1 'coal' [, Left Click: View Panel.]\n  1: BEACON:0 x1 'Gold'")
                && list.contains("2: BEACON:0 x1 'Iron'"), list);
        // Slot 2 holds Iron, so clicking it opens Iron's panel.
        assertTrue(click("2").contains("Steve: Iron\n"));
    }

    @Test
    void moreThan54MinesAreListedAsText() throws Exception {
        openPanel();
        // With Gold these make 55 mines, one more than the 54 slots of a six-row inventory, so the
        // list is sent as chat text.
        for (int i = 0; i < 54; i++) run("mine create M" + i);
        run("close Steve");
        String list = run("as Steve mine list");
        assertTrue(list.contains("[Steve] ") && list.contains("Gold") && list.contains("M53"), list);
        assertFalse(list.contains("opened"), list);
    }

    @Test
    void theSignChooserHandsOutEachSignForTheMine() throws Exception {
        openPanel();
        String chooser = click("16");
        int slot = 0;
        // The four sign kinds fill slots 0 to 3 in this order, each named with the mine.
        for (String kind : new String[] {"Percent Mined", "Percent Left", "Blocks Mined", "Time Until Reset"}) {
            assertTrue(chooser.contains(slot++ + ": SIGN:0 x1 '" + kind + " Sign (Gold)' [, Place this sign in the, world to create it.]"), chooser);
        }
        // Slot 3 gives the Time Until Reset sign, which shows in the inventory once the menu is
        // closed.
        click("3");
        run("close Steve");
        assertTrue(run("inv Steve").contains("0: SIGN:0 x1 'Time Until Reset Sign (Gold)'"));
    }

    @Test
    void nothingCanBeTakenOutOfAMenuButTheBlockAdder() throws Exception {
        openPanel();
        run("click Steve 10");
        // A click on a panel button leaves nothing on the cursor.
        assertNull(server.player("Steve").getItemOnCursor());
        run("tick", "click Steve 49", "tick", "give Steve stone", "hold Steve 0", "put Steve 2", "click Steve 2");
        // In the adder, the stone put into slot 2 can be picked back up onto the cursor.
        assertEquals(Material.STONE, server.player("Steve").getItemOnCursor().getType());
    }

    @Test
    void aPlayersMenuSessionIsDroppedWhenItLeaves() throws Exception {
        openPanel();
        Player steve = server.player("Steve");
        // Quitting here, and kicking below, both clear the session; the lookup uses the Player
        // object taken before the player left.
        run("quit Steve");
        assertNull(Uis.getPanelSession(steve));
        run("join Steve op", "as Steve mine panel Gold");
        steve = server.player("Steve");
        run("kick Steve");
        assertNull(Uis.getPanelSession(steve));
    }

    @Test
    void anEditedGuiConfigShowsAfterARestart() throws Exception {
        openPanel();
        // Slot 11 in the file is the shown slot 10 and slot 1 the shown slot 0, so slots in
        // guiconfig.yml count from 1.
        String config = new String(Files.readAllBytes(dataFile("guiconfig.yml").toPath()), StandardCharsets.UTF_8)
                .replace("GUI_MINE_PANEL_TITLE: '%SEC%%MINE%'", "GUI_MINE_PANEL_TITLE: Mine %MINE%")
                .replace("GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_SLOT: 11", "GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_SLOT: 1")
                .replace("GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_TYPE: 1", "GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_TYPE: 56");
        Files.write(dataFile("guiconfig.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        restart();
        run("join Steve op", "as Steve mine panel Gold");
        // The new title and the moved, retyped button appear only because the restart read the
        // edited file.
        assertTrue(run("inv Steve").contains("Steve: Mine Gold\n  0: DIAMOND_ORE:0 x1 'Manage Blocks'"));
        assertTrue(click("0").contains("Steve: Block Manager: Gold"));
    }

    @Test
    void buttonsMatchAnItemOfTheSameMaterialDurabilityNameAndLore() {
        // A button made inline whose item is data 5 wool named Name with one lore line.
        UiButton button = new UiButton() {
            public int getSlot() {
                return 0;
            }

            public ItemStack getItem(Player viewer) {
                return new ItemStackCreator("Name", new String[] {"Lore"}, Material.WOOL, 1, (short) 5).get();
            }

            public void onClickEvent(UiButtonClickEvent event) {}
        };
        // A stack of 7 still matches a button item of 1, so the amount is not compared.
        assertTrue(button.matches(new ItemStackCreator("Name", new String[] {"Lore"}, Material.WOOL, 7, (short) 5).get(), null));
        // Changing the durability, the material, the name or the lore each breaks the match.
        assertFalse(button.matches(new ItemStackCreator("Name", new String[] {"Lore"}, Material.WOOL, 1, (short) 14).get(), null));
        assertFalse(button.matches(new ItemStackCreator("Name", new String[] {"Lore"}, Material.STONE, 1, (short) 5).get(), null));
        assertFalse(button.matches(new ItemStackCreator("Other", new String[] {"Lore"}, Material.WOOL, 1, (short) 5).get(), null));
        assertFalse(button.matches(new ItemStackCreator("Name", Arrays.asList("Other"), Material.WOOL, 1, (short) 5).get(), null));
        // A plain stack with no name or lore does not match.
        assertFalse(button.matches(new ItemStack(Material.WOOL, 1, (short) 5), null));
    }
}
