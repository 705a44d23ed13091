/* Stand-in (stubs/): what the two stand-in source plug-ins, MineResetLite and PrisonReloaded, share.
 * Not their real code: they only fill their mines list from a plain data file. */
package standin;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * On enable, reads mines.txt in the data folder: one mine a line,
 * "name world x1 y1 z1 x2 y2 z2 resetDelaySeconds id:data=weight ...", weights from 0 to 1.
 * Without the file there are no mines.
 */
public abstract class MineSource<M extends SourceMine<B>, B extends SourceBlock> extends JavaPlugin {

    public List<M> mines = new ArrayList<>();

    /** A mine; box holds the low corner's x, y, z, then the high corner's. */
    protected abstract M mine(String name, World world, int[] box, int resetDelay);

    protected abstract B block(int blockId, byte data);

    @Override
    public void onEnable() {
        File file = new File(getDataFolder(), "mines.txt");
        if (!file.exists()) return;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 9) continue;
                int[] box = new int[6];
                for (int i = 0; i < 3; i++) {
                    int first = Integer.parseInt(fields[2 + i]);
                    int second = Integer.parseInt(fields[5 + i]);
                    box[i] = Math.min(first, second);
                    box[3 + i] = Math.max(first, second);
                }
                M mine = mine(fields[0], Bukkit.getWorld(fields[1]), box, Integer.parseInt(fields[8]));
                for (int i = 9; i < fields.length; i++) {
                    String[] block = fields[i].split("[:=]");
                    mine.getComposition().put(block(Integer.parseInt(block[0]), Byte.parseByte(block[1])), Double.parseDouble(block[2]));
                }
                mines.add(mine);
            }
        } catch (IOException exception) {
            getLogger().warning("Cannot read " + file + ": " + exception);
        }
        getLogger().info(mines.size() + " mine(s) loaded.");
    }
}
