package com.galsaza.utils;

import java.util.Locale;

public final class LocaleUtils {

	/** The phone's language as a tag, e.g. "en-US". */
	public static String getLanguage() {
		// The tag is hyphenated, unlike Locale.toString's "en_US".
		return Locale.getDefault().toLanguageTag();
	}
}
