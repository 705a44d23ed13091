/*
 * Contract for objects whose repeated work runs each time tick() is called.
 */
package com.britenia.prison.mines.objects.ui.presets;

public interface Tickable
{
    void tick();
}
