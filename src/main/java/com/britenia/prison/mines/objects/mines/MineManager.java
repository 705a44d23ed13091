/*
 * Keeps the loaded mines in memory, keyed by upper-cased name so that lookups ignore case. init()
 * creates the mine directory if needed and loads every file listed there through MineFileHandler,
 * registering each mine without saving it. inject and remove update the map and can also write or
 * delete the mine's file.
 */
package com.britenia.prison.mines.objects.mines;

import com.britenia.prison.mines.objects.file.F;
import com.britenia.prison.mines.objects.file.FileManager;
import com.britenia.prison.mines.objects.file.MineFileHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MineManager {
    private transient HashMap<String, Mine> mines;

    public MineManager() {
        this.mines = new HashMap<>();
    }

    public void init() {
        File mineDirectory = FileManager.getMineDir();
        mineDirectory.mkdirs();

        String[] files = mineDirectory.list();
        if (files != null && files.length > 0) {
            // Each entry has ".yml" removed before lookup, so "A.yml" becomes "A".
            for (String extendedFileName : files) {
                F file = FileManager.getMine(extendedFileName.replace(".yml", ""));
                Mine mine = MineFileHandler.load(file);
                inject(mine, false);
            }
        }
    }

    /**
     * A mine whose upper-cased name matches an existing key replaces that entry.
     */
    public void inject(Mine mine, boolean save) {
        mines.put(mine.getName().toUpperCase(), mine);

        if (save) {
            mine.save();
        }
    }

    public void remove(Mine mine, boolean removeFile) {
        mines.remove(mine.getName().toUpperCase());
        if (removeFile) {
            mine.getFile().deleteFile();
        }
    }

    /**
     * Returns null when no mine matches; "a" and "A" find the same mine.
     */
    public Mine getByName(String name) {
        if (!mines.containsKey(name.toUpperCase())) {
            return null;
        }

        return mines.get(name.toUpperCase());
    }

    public Set<Map.Entry<String, Mine>> getEntrySet() {
        return mines.entrySet();
    }
}
