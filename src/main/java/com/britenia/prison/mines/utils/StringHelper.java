/*
 * Cuts a string to at most length characters; shorter strings return unchanged.
 */
package com.britenia.prison.mines.utils;

public class StringHelper {
	public static String trim(String s, int length) {
		if (s.length() < length)
			return s;
		
		return s.substring(0, length);
	}
}
