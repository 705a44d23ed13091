/* Stand-in (stubs/): what the Mine classes of the two stand-in source plug-ins share. */
package standin;

import org.bukkit.World;

import java.util.LinkedHashMap;
import java.util.Map;

/** A mine of a source plug-in; its corners are private fields of each plug-in's own Mine class. */
public abstract class SourceMine<B extends SourceBlock> {

    private final String name;
    private final World world;
    private final int resetDelay;
    private final Map<B, Double> composition = new LinkedHashMap<>();

    protected SourceMine(String name, World world, int resetDelay) {
        this.name = name;
        this.world = world;
        this.resetDelay = resetDelay;
    }

    public String getName() {
        return name;
    }

    /** In seconds; 0 when the mine does not reset on a timer. */
    public int getResetDelay() {
        return resetDelay;
    }

    public World getWorld() {
        return world;
    }

    /** Each block with its weight, from 0 to 1. */
    public Map<B, Double> getComposition() {
        return composition;
    }
}
