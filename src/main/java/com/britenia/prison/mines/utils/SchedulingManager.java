/*
 * Thin wrappers that register main-thread tasks with the Bukkit scheduler under the
 * PrisonMines.inst plugin instance.
 */
package com.britenia.prison.mines.utils;

import com.britenia.prison.mines.PrisonMines;

import org.bukkit.Bukkit;

public class SchedulingManager {
	public static void run(Runnable task) {
		Bukkit.getScheduler().runTask(PrisonMines.inst, task);
	}
	
	public static void run(Runnable task, int delay) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(PrisonMines.inst, task, delay);
	}
	
	public static void cancel(int taskId) {
		Bukkit.getScheduler().cancelTask(taskId);
	}

	/**
	 * Uses the same value for the first delay and the period, so 20 ticks means first run after
	 * 20, then every 20.
	 */
	public static int beginRepeating(Runnable runnable, int ticks) {
		return Bukkit.getScheduler().scheduleSyncRepeatingTask(PrisonMines.inst, runnable, ticks, ticks);
	}
}
