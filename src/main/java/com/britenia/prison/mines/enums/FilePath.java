/*
 * Maps each stored mine property to the key it is saved under, which getPath returns; for example,
 * MINE_PERCENTRESETHANDLER uses "PercentMineResetHandler".
 */
package com.britenia.prison.mines.enums;

public enum FilePath {

    MINE_NAME("Name"), MINE_REGION("Region"), MINE_BLOCKS("Blocks"),
    MINE_RESETTYPE("ResetType"), MINE_TELEPORTPOINT("TeleportPoint"),
    MINE_DELAYEDRESETHANDLER("DelayedResetHandler"), MINE_PERCENTRESETHANDLER("PercentMineResetHandler"),
    MINE_RESETMESSAGESENABLED("ResetMessagesEnabled")

    ;

    private final transient String path;

    FilePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
