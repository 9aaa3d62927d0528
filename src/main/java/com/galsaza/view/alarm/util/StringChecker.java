package com.galsaza.view.alarm.util;

/**
 * Text checks: empty is null or no characters; blank is null or only whitespace.
 */
public final class StringChecker {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		// Unlike isEmpty, a string of spaces counts as blank here.
		return s == null || s.trim().length() == 0;
	}
}
