/*
 * Static read-only shortcuts for other code: a mine is found by name through the session that
 * PrisonMines creates on enable, and its reset timing and mined-block figures come from the mine's
 * delayed and percent reset handlers.
 */
package com.britenia.prison.mines;

import com.britenia.prison.mines.objects.mines.Mine;

public class MineAPI {

    public static Mine getByName(String name) { return PrisonMines.session.getMineManager().getByName(name); }

    public static int getResetDelay(Mine mine) {
        return mine.getDelayedResetHandler().getWhenToReset();
    }

    /**
     * Subtracts the handler's buffer from its reset point; for example, 300 and 120 give 180.
     */
    public static int getTimeUntilReset(Mine mine) {
        return mine.getDelayedResetHandler().getWhenToReset() - mine.getDelayedResetHandler().getTimeResetBuffer();
    }

    public static int getBlocksMined(Mine mine) {
        return mine.getPercentResetHandler().getMined();
    }

    public static double getPercentMined(Mine mine) {
        return mine.getPercentResetHandler().getPercentMined();
    }

    public static double getPercentLeft(Mine mine) {
        return mine.getPercentResetHandler().getPercentLeft();
    }

}
