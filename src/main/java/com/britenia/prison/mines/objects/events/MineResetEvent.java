/*
 * Cancellable event announcing a reset of the given mine; MineListener ignores it when cancelled
 * and otherwise moves players out and refreshes signs.
 */
package com.britenia.prison.mines.objects.events;

import com.britenia.prison.mines.objects.mines.Mine;

public class MineResetEvent extends CancellableCallableEvent {

    private final transient Mine mine;

    public MineResetEvent(Mine mine) {
        super();
        this.mine = mine;
    }

    public Mine getMine() {
        return mine;
    }
}
