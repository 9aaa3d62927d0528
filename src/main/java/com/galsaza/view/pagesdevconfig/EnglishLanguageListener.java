package com.galsaza.view.pagesdevconfig;

/** The action sheet row for English ("en_us"). */
final class EnglishLanguageListener extends LanguageListener {

	EnglishLanguageListener(AboutDeviceActivity activity, String language) {
		// The language argument is ignored. This row always passes "en_us".
		super(activity, "en_us");
	}
}
