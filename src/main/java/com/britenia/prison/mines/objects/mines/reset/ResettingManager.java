/*
 * Holds the two registered reset types and resolves them by name ignoring case, so "gradual" finds
 * GRADUAL and unknown names give null. INSTANT is the default.
 */
package com.britenia.prison.mines.objects.mines.reset;

import java.util.ArrayList;
import java.util.List;

public class ResettingManager {
    private transient List<? extends ResetType> resetTypes;

    public ResettingManager() {
        this.resetTypes = new ArrayList<ResetType>() {{
            add(ResetType.INSTANT);
            add(ResetType.GRADUAL);
        }};
    }

    public ResetType getDefault() {
        return ResetType.INSTANT;
    }

    public ResetType getByName(String name) {
        for (ResetType type : resetTypes)
            if (type.getName().equalsIgnoreCase(name))
                return type;
        return null;
    }
}
