/*
 * Keeps the registry of placed mine signs per mine, writes it to the sign file and redraws the
 * signs in the world. The listener calls add and remove, and each saves the affected mine at once.
 * init loads every known mine's entries once the mine manager has its mines. refresh and
 * refreshAll rewrite sign text from each sign type's lines.
 */
package com.britenia.prison.mines.objects.mines.sign;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.file.F;
import com.britenia.prison.mines.objects.file.FileManager;
import com.britenia.prison.mines.objects.file.SimpleLocationFileHandler;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.mines.MineManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

public class SignManager {

    private transient List<MineSign> signList;

    /**
     * Maps a lowercased mine name to a map from serialized location to sign type, so a location
     * holds one type per mine.
     */
    private transient HashMap<String, HashMap<String, MineSign>> signs = new HashMap<>();

    public SignManager() {
        signList = new ArrayList<MineSign>() {{
            add(MineSign.PERCENT_MINED);
            add(MineSign.PERCENT_LEFT);
            add(MineSign.MINED);
            add(MineSign.TIME_LEFT);
        }};
    }

    public void onCreated(Mine mine) {
        // Puts a fresh empty map, dropping any signs already held in memory under that name.
        signs.put(mine.getName().toLowerCase(), new HashMap<String, MineSign>());
    }

    public void refreshAll() {
        for (Map.Entry<String, Mine> entry : PrisonMines.session.getMineManager().getEntrySet()) {
            HashMap<String, MineSign> map = getByMine(entry.getValue());
            if (map.isEmpty()) {
                continue;
            }
            refresh(entry.getValue());
        }
    }

    public void refresh(Mine mine) {
        String mineName = mine.getName().toLowerCase();
        if (!signs.containsKey(mineName)) {
            return;
        }
        for (Map.Entry<String, MineSign> entry : getByMine(mine).entrySet()) {
            Location location = SimpleLocationFileHandler.deserialize(entry.getKey());
            Block block = location.getBlock();
            // A location whose block is no longer a sign is logged and skipped but stays
            // registered. It is therefore logged again on every refresh.
            if (block.getState() == null || !(block.getState() instanceof Sign)) {
                PrisonMines.inst.getLogger().log(Level.SEVERE, entry.getKey() + " sign is not there anymore. Skipping it.");
                continue;
            }
            Sign sign = (Sign) block.getState();
            int index = 0;
            for (String line : entry.getValue().refresh(mine)) {
                // Sign lines are numbered from 0, so the first configured string goes on the top
                // line.
                sign.setLine(index++, line);
            }
            sign.update();
            // The second call passes force as true, which tells Bukkit to apply the state even if
            // the block's type has changed.
            sign.update(true);
        }
    }

    /**
     * Returns the live map for a registered mine, so a caller that changes it changes the
     * registry. For an unknown mine it returns a new empty map that is never stored.
     */
    public HashMap<String, MineSign> getByMine(Mine mine) {
        if (!signs.containsKey(mine.getName().toLowerCase())) {
            return new HashMap<>();
        }
        return signs.get(mine.getName().toLowerCase());
    }

    public void removeMine(Mine mine) {
        signs.remove(mine.getName().toLowerCase());
        // After the removal getByMine yields an empty map, so this writes an empty list for the
        // mine.
        save(mine);
    }

    public void add(Location location, MineSign sign, Mine mine) {
        HashMap<String, MineSign> current = getByMine(mine);
        current.remove(SimpleLocationFileHandler.serialize(location));
        current.put(SimpleLocationFileHandler.serialize(location), sign);
        save(mine);
    }

    public void remove(Location location) {
        String serialized = SimpleLocationFileHandler.serialize(location);
        String mineKey = null;
        // If the location sits under several mines, the last one in iteration order is the only
        // one removed.
        for (Map.Entry<String, HashMap<String, MineSign>> entry : signs.entrySet()) {
            if (entry.getValue().containsKey(serialized)) {
                mineKey = entry.getKey();
            }
        }
        if (mineKey != null) {
            signs.get(mineKey).remove(serialized);
            save(PrisonMines.session.getMineManager().getByName(mineKey));
        }
    }


    public void save(Mine mine) {
        F file = FileManager.getSign();
        if (!file.fileExists()) {
            file.createFile();
        }

        file.loadFile();

        // Only this mine's key is set before saving. For example, a mine with two signs is written
        // as two id:location strings.
        HashMap<String, MineSign> mineSigns = getByMine(mine);

        if (mineSigns != null) {
            List<String> idList = new ArrayList<>();
            for (Map.Entry<String, MineSign> entry : mineSigns.entrySet()) {
                idList.add(entry.getValue().getId() + ":" + entry.getKey());
            }
            file.set(mine.getName().toLowerCase(), idList);
        } else {
            file.set(mine.getName().toLowerCase(), null);
        }

        file.saveFile();
    }

    public void init(MineManager mineManager) {
        F file = FileManager.getSign();
        if (!file.fileExists()) {
            file.createFile();
        }

        file.loadFile();
        // Each stored entry has the form "<signId>:<serializedLocation>"
        for (Map.Entry<String, Mine> entry : mineManager.getEntrySet()) {
            // Entries are added onto any map already present, and only mines known to mineManager
            // are read.
            String mineName = entry.getKey().toLowerCase();
            if (!signs.containsKey(mineName)) {
                signs.put(mineName, new HashMap<String, MineSign>());
            }
            List<String> serializedData = file.getStringList(mineName);
            for (String location : serializedData) {
                // splits[0] picks the sign type and splits[1], the text after the first colon, is
                // the location key. Unknown ids are skipped.
                String[] splits = location.split(":");
                String strSignType = splits[0];
                MineSign sign = getSignById(strSignType);
                if (sign == null) {
                    continue;
                }
                signs.get(mineName).put(splits[1], sign);
            }
        }
    }

    public List<MineSign> getSignList() {
        return signList;
    }

    /**
     * Searches the four shared types in order, ignoring case, and returns null when none matches.
     */
    public MineSign getSignById(String id) {
        for (MineSign sign : getSignList()) {
            if (sign.getId().equalsIgnoreCase(id)) {
                return sign;
            }
        }
        return null;
    }
}
