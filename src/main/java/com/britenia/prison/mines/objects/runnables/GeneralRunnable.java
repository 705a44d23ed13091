/*
 * Drives periodic work from one repeating cycle: run walks the shared static ACTIONS list and lets
 * each TaskAction count the cycle, running its Runnable once enough cycles have passed. The first
 * action ticks UI tickables and every mine on each cycle. The instance block adds a percent scan
 * and a sign refresh, whose cycle counts come from config. getDelay reports the cycle length as 1.
 */
package com.britenia.prison.mines.objects.runnables;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.enums.ConfigVal;
import com.britenia.prison.mines.objects.events.MinePercentScanEvent;
import com.britenia.prison.mines.objects.mines.Mine;
import com.britenia.prison.mines.objects.ui.UiManager;
import com.britenia.prison.mines.utils.SchedulingManager;

import java.util.ArrayList;
import java.util.Map;

public class GeneralRunnable implements CaseRunnable {
    public static transient ArrayList<TaskAction> ACTIONS = new ArrayList<TaskAction>() {{
        add(new TaskAction(1, new Runnable() {
            @Override
            public void run() {
                UiManager.checkTickables();
                for (Map.Entry<String, Mine> entry : PrisonMines.session.getMineManager().getEntrySet()) {
                    entry.getValue().tick();
                }
            }
        }));
    }};

    @Override
    public void run() {
        for(TaskAction action : ACTIONS) {
            action.onCycle();
        }
    }

    @Override
    public int getDelay() {
        return 1;
    }

    public static class TaskAction {
        protected transient final int SCALE = 1;
        protected transient double delay;
        protected transient Runnable action;
        protected transient double increment = 0;
        protected transient double buffer = 0;

        public TaskAction(double delay, Runnable action) {
            this.delay = delay;
            this.action = action;
            increment = 1 / SCALE;
            // With SCALE 1, increment is 1 and delay is unchanged, so delay counts whole cycles.
            this.delay = delay / SCALE;
        }

        /**
         * Runs the action on every delay-th call: with delay 3, buffer reaches 1, then 2, then 3,
         * which runs the action and resets buffer to 0. A delay of 1 or less runs on every call.
         */
        public void onCycle() {
            buffer += increment;
            if(buffer >= delay) {
                buffer = 0;
                action.run();
            }
        }
    }

    {
        // This block runs on each construction and appends to the static list that all instances
        // share.
        ACTIONS.add(new TaskAction(ConfigVal.PERCENT_SCAN_DELAY.getIntVal(), new Runnable() {
            @Override
            public void run() {
                int index = 0;
                for(Map.Entry<String, Mine> entry : PrisonMines.session.getMineManager().getEntrySet()) {
                    // Mines get 5, 10, 15, ... in iteration order, so their scans are handed to
                    // the scheduler spread apart rather than all with the same value.
                    index += 5;
                    SchedulingManager.run(new Runnable() {
                        @Override
                        public void run() {
                            if(entry.getValue().hasSomethingPercentRelated() && entry.getValue().hasMineRegion()) {
                                entry.getValue().getPercentResetHandler().setVariables(entry.getValue(), true, true);
                                new MinePercentScanEvent(entry.getValue(), entry.getValue().getPercentResetHandler().getPercentLeft()).call();
                            }
                        }
                    }, index);
                }
            }
        }));
        ACTIONS.add(new TaskAction(ConfigVal.SIGN_REFRESH_DELAY.getIntVal(), new Runnable() {
            @Override
            public void run() {
                PrisonMines.session.getSignManager().refreshAll();
            }
        }));
    }
}
