package com.galsaza.view.pagesdevconfig;

/** The action sheet row for German ("de_de"). */
final class GermanLanguageListener extends LanguageListener {

	GermanLanguageListener(AboutDeviceActivity activity, String language) {
		// Tapping this row always applies "de_de", through LanguageListener.onClick.
		super(activity, "de_de");
	}
}
