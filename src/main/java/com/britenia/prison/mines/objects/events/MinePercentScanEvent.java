/*
 * Event that cannot be cancelled, fired after a mine's remaining-block percentage has been
 * computed, carrying the mine and that percentage.
 */
package com.britenia.prison.mines.objects.events;

import com.britenia.prison.mines.objects.mines.Mine;

/**
 * Cannot be cancelled.
 */
public class MinePercentScanEvent extends CallableEvent {
    private final transient Mine mine;
    /**
     * Holds the value passed in at construction; it is final and is not updated if the mine
     * changes later.
     */
    private final transient double percentLeft;

    public MinePercentScanEvent(Mine mine, double percentLeft) {
        this.mine = mine;
        this.percentLeft = percentLeft;
    }

    public Mine getMine() {
        return mine;
    }

    public double getPercentLeft() {
        return percentLeft;
    }
}
