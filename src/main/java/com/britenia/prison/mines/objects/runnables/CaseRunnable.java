package com.britenia.prison.mines.objects.runnables;

/**
 * A class that will be added to a delayed repetitive task to be run by PrisonMines
 */
public interface CaseRunnable extends Runnable {
    /**
     * Gets the delay that this class will run on the task
     */
    int getDelay();
}
