/*
 * Base type for the four kinds of mine status sign, each kept as one shared static instance. A
 * subclass supplies the item a player places and the sign lines for a mine. format fills a mine's
 * figures into one configured line.
 */
package com.britenia.prison.mines.objects.mines.sign;

import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.utils.StringHelper;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public abstract class MineSign {

    public static transient SignPercentMined PERCENT_MINED = new SignPercentMined();

    public static transient SignPercentLeft PERCENT_LEFT = new SignPercentLeft();

    public static transient SignMined MINED = new SignMined();

    public static transient SignTimeUntilReset TIME_LEFT = new SignTimeUntilReset();

    /**
     * Key written before the colon in each sign-file entry and looked up by
     * SignManager.getSignById.
     */
    private transient String id;

    public MineSign(String id) {
        this.id = id;
    }

    public abstract ItemStack getItem(Mine mine);

    public abstract List<String> refresh(Mine mine);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    protected String trim(String string) {
        return StringHelper.trim(string, 15);
    }

    /**
     * Replaces the placeholders in a fixed order, then passes the result to trim. %RESTIME% is the
     * delayed handler's reset time minus its buffer, divided by 20.
     */
    public String format(String string, Mine mine) {
        return trim(
                string.replace("%NAME%", mine.getName())
                        .replace("%MINED%", mine.getPercentResetHandler().getMined() + "")
                        .replace("%PMINED%", mine.getPercentResetHandler().getPercentMinedString())
                        .replace("%PLEFT%", mine.getPercentResetHandler().getPercentLeftString())
                        .replace("%RESTIME%", (mine.getDelayedResetHandler().getWhenToReset() - mine.getDelayedResetHandler().getTimeResetBuffer()) / 20 + "")
        );
    }
}
