/*
 * Keeps one registered menu per ID, with IDs matched regardless of letter case. Menus register
 * themselves when shown or queried, and the listener and the tick cycle walk the live entry set.
 */
package com.britenia.prison.mines.objects.ui;

import com.britenia.prison.mines.objects.ui.presets.Tickable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UiManager {
    protected static transient HashMap<String, UserInterface> interfaces = new HashMap<>();

    /**
     * The first instance registered for an ID wins, and later ones with the same ID in any letter
     * case are ignored, so get returns that first instance.
     */
    protected static void attemptRegister(UserInterface ui) {
        if(!interfaces.containsKey(ui.ID.toLowerCase())) {
            interfaces.put(ui.ID.toLowerCase(), ui);
        }
    }

    public static UserInterface get(UserInterface inst) {
        return interfaces.get(inst.ID.toLowerCase());
    }

    public static Set<Map.Entry<String, UserInterface>> getEntrySet() {
        return interfaces.entrySet();
    }

    public static void checkTickables() {
        for(Map.Entry<String, UserInterface> entry : interfaces.entrySet()) {
            if(entry.getValue() instanceof Tickable) {
                ((Tickable) entry.getValue()).tick();
            }
        }
    }
}
