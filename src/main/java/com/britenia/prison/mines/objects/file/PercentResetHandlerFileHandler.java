/*
 * Turns a PercentResetHandler into "flag,percent", with the auto-reset flag as 1 or 0, and back
 * again; the mine name is not stored and comes from the caller.
 */
package com.britenia.prison.mines.objects.file;

import com.britenia.prison.mines.objects.mines.reset.PercentResetHandler;

public class PercentResetHandlerFileHandler {
    public static String serialize(PercentResetHandler percentMineResetHandler) {
        return ((percentMineResetHandler.isAutoReset() ? 1 : 0) + "," +
                percentMineResetHandler.getAutoResetMinimumPercent());
    }

    public static PercentResetHandler deserialize(String string, String mineName) {
        String[] splits = string.split(",");
        PercentResetHandler percentMineResetHandler = new PercentResetHandler(mineName);
        // For example "1,20" gives auto reset on with a minimum of 20 percent; any flag other than
        // 1 means off.
        percentMineResetHandler.setAutoReset(Integer.parseInt(splits[0]) == 1);
        percentMineResetHandler.setAutoResetMinimumPercent(Integer.parseInt(splits[1]));
        return percentMineResetHandler;
    }
}
