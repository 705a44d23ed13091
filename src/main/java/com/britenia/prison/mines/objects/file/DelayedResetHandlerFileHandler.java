/*
 * Converts a DelayedResetHandler to and from one comma-separated line made of the mine name, the
 * over-time flag as 1 or 0, and the reset time.
 */
package com.britenia.prison.mines.objects.file;

import com.britenia.prison.mines.objects.mines.reset.DelayedResetHandler;

public class DelayedResetHandlerFileHandler {
    public static String serialize(DelayedResetHandler delayedResetHandler) {
        return delayedResetHandler.getMineName() + "," +
                (delayedResetHandler.isResetOverTime() ? String.valueOf(1) : String.valueOf(0)) + "," +
                delayedResetHandler.getWhenToReset();
    }

    public static DelayedResetHandler deserialize(String string) {
        String[] splits = string.split(",");
        DelayedResetHandler delayedResetHandler = new DelayedResetHandler(splits[0]);
        // For example "A,1,300" gives mine A with reset over time on and whenToReset 300; any flag
        // value other than 1 reads as false.
        delayedResetHandler.setResetOverTime(Integer.valueOf(splits[1]) == 1);
        delayedResetHandler.setWhenToReset(Integer.parseInt(splits[2]));
        return delayedResetHandler;
    }
}
