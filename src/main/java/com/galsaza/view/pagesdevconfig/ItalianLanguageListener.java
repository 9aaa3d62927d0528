package com.galsaza.view.pagesdevconfig;

/** The action sheet row for Italian ("it_it"). */
final class ItalianLanguageListener extends LanguageListener {

	ItalianLanguageListener(AboutDeviceActivity activity, String language) {
		// Tapping this row always applies "it_it", through LanguageListener.onClick.
		super(activity, "it_it");
	}
}
