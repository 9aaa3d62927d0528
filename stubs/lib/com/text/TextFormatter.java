package com.text;

/**
 * Replacement for the skin text formatter: a label with its first letter in upper case.
 */
public class TextFormatter {

	public static String format(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
