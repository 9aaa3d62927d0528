package com.galsaza.view.pagesdevconfig;

/** The action sheet row for Spanish ("es_es"). */
final class SpanishLanguageListener extends LanguageListener {

	SpanishLanguageListener(AboutDeviceActivity activity, String language) {
		// Tapping this row always applies "es_es", through LanguageListener.onClick.
		super(activity, "es_es");
	}
}
