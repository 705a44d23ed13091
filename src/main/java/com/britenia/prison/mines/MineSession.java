/*
 * Bundles the plugin's four managers so that one object, created on enable and held in
 * PrisonMines.session, gives every part the same instances. The constructor only builds them, and
 * PrisonMines makes their init calls separately in its own order.
 */
package com.britenia.prison.mines;

import com.britenia.prison.mines.objects.dependencies.DependencyManager;
import com.britenia.prison.mines.objects.mines.MineManager;
import com.britenia.prison.mines.objects.mines.reset.ResettingManager;
import com.britenia.prison.mines.objects.mines.sign.SignManager;

public class MineSession {

    private final transient ResettingManager resettingManager;
    private final transient MineManager mineManager;
    private final transient DependencyManager dependencyManager;
    private final transient SignManager signManager;

    /**
     * The mine, dependency and sign managers are initialised later from onEnable, not here.
     */
    public MineSession() {
        this.resettingManager = new ResettingManager();
        this.mineManager = new MineManager();
        this.dependencyManager = new DependencyManager();
        this.signManager = new SignManager();
    }

    public ResettingManager getResettingManager() {
        return resettingManager;
    }

    public MineManager getMineManager() {
        return mineManager;
    }

    public DependencyManager getDependencyManager() {
        return dependencyManager;
    }

    public SignManager getSignManager() {
        return signManager;
    }
}
