package com.galsaza.view.pagesdevconfig;

/** The action sheet row for French ("fr_fr"). */
final class FrenchLanguageListener extends LanguageListener {

	FrenchLanguageListener(AboutDeviceActivity activity, String language) {
		// Tapping this row always applies "fr_fr", through LanguageListener.onClick.
		super(activity, "fr_fr");
	}
}
