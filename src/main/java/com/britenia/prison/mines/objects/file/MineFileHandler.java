/*
 * Saves a mine's settings to its file and rebuilds a mine from such a file. save always writes the
 * name, blocks, reset type, percent handler and message flag, and writes the region, teleport
 * point and delayed handler only when the mine has them. load reads the same keys back and falls
 * back to the default reset type and a fresh percent handler when those are absent. Regions,
 * locations and handlers are stored as strings built by the sibling file handlers. load also
 * schedules a percent scan so that reset checks and signs match the loaded state.
 */
package com.britenia.prison.mines.objects.file;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.FilePath;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.events.MinePercentScanEvent;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.PrisonMine;
import com.britenia.prison.mines.objects.mines.reset.PercentResetHandler;
import com.britenia.prison.mines.utils.SchedulingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFileHandler {
    public static void save(Mine mine) {
        F file = mine.getFile();
        if (!file.fileExists()) file.createFile();
        file.loadFile();
        file.set(FilePath.MINE_NAME.getPath(), mine.getName());
        if (mine.hasMineRegion())
            file.set(FilePath.MINE_REGION.getPath(), MineRegionFileHandler.serialize(mine.getMineRegion()));

        List<String> blocks = new ArrayList<>();
        for (Map.Entry<ItemData, Integer> entry : mine.getBlocks().entrySet()) {
            // Each entry becomes the item data's text, a colon, then its integer value; an entry
            // with text T and value 40 is stored as "T:40", and load splits on the colon to undo
            // this.
            blocks.add(entry.getKey().toString() + ":" + entry.getValue());
        }
        file.set(FilePath.MINE_BLOCKS.getPath(), blocks);

        file.set(FilePath.MINE_RESETTYPE.getPath(), mine.getResetType().getName());
        if (mine.hasTeleportPoint())
            file.set(FilePath.MINE_TELEPORTPOINT.getPath(), LocationFileHandler.serialize(mine.getTeleportPoint()));
        // With no delayed handler this key is not written, and load then leaves the mine without
        // one.
        if (mine.getDelayedResetHandler() != null)
            file.set(FilePath.MINE_DELAYEDRESETHANDLER.getPath(),
                    DelayedResetHandlerFileHandler.serialize(mine.getDelayedResetHandler()));
        file.set(FilePath.MINE_PERCENTRESETHANDLER.getPath(),
                PercentResetHandlerFileHandler.serialize(mine.getPercentResetHandler()));
        file.set(FilePath.MINE_RESETMESSAGESENABLED.getPath(), mine.isResetMessageEnabled());
        file.saveFile();
    }

    /**
     * @param file file to load mine from
     * @return the mine found in the file
     */
    public static Mine load(F file) {
        file.loadFile();
        Mine mine = new PrisonMine(file.getString(FilePath.MINE_NAME.getPath()));
        // The region is optional; without it the mine has no region and the scan scheduled below
        // does nothing.
        if (file.getString(FilePath.MINE_REGION.getPath()) != null)
            mine.setMineRegion(MineRegionFileHandler.deserialize(file.getString(FilePath.MINE_REGION.getPath())));

        HashMap<ItemData, Integer> blocks = new HashMap<>();
        for (String strBlock : file.getStringList(FilePath.MINE_BLOCKS.getPath())) {
            String[] splits = strBlock.split(":");
            // splits[1] must be an integer, or parseInt throws NumberFormatException and the load
            // fails.
            blocks.put(new ItemData(splits[0]), Integer.parseInt(splits[1]));
        }
        mine.setBlocks(blocks);

        String strResetType = file.getString(FilePath.MINE_RESETTYPE.getPath());
        // A missing reset type falls back to the resetting manager's default instead of leaving it
        // unset.
        if (strResetType != null) {
            mine.setResetType(PrisonMines.session.getResettingManager().getByName(strResetType));
        } else {
            mine.setResetType(PrisonMines.session.getResettingManager().getDefault());
        }

        String strTeleportPoint = file.getString(FilePath.MINE_TELEPORTPOINT.getPath());
        if (strTeleportPoint != null) mine.setTeleportPoint(LocationFileHandler.deserialize(strTeleportPoint));

        String strDelayedResetHandler = file.getString(FilePath.MINE_DELAYEDRESETHANDLER.getPath());
        if (strDelayedResetHandler != null)
            mine.setDelayedResetHandler(DelayedResetHandlerFileHandler.deserialize(strDelayedResetHandler));

        String strPercentResetHandler = file.getString(FilePath.MINE_PERCENTRESETHANDLER.getPath());
        // A missing percent line gives a new handler for this mine name, so getPercentResetHandler
        // returns non-null once load finishes.
        mine.setPercentResetHandler(strPercentResetHandler != null ?
                PercentResetHandlerFileHandler.deserialize(strPercentResetHandler, mine.getName()) :
                new PercentResetHandler(mine.getName())
        );
        // This runs after the region and blocks are set. The scan event then lets MineListener run
        // checkReset and refresh the signs. It runs on the next tick, once MineManager holds the
        // mine that checkReset looks up and SignManager has loaded the signs that count here.
        SchedulingManager.run(new Runnable() {
            @Override
            public void run() {
                // Only mines that have a region and some percent-related feature are scanned; for
                // any other mine the task does nothing.
                if (mine.hasMineRegion() && mine.hasSomethingPercentRelated()) {
                    mine.getPercentResetHandler().setVariables(mine, true, true);
                    new MinePercentScanEvent(mine, mine.getPercentResetHandler().getPercentLeft()).call();
                }
            }
        });
        // Set before returning, so the flag is already in place when the scheduled scan runs.
        mine.setResetMessagesEnabled(file.getBoolean(FilePath.MINE_RESETMESSAGESENABLED.getPath()));
        return mine;
    }
}
