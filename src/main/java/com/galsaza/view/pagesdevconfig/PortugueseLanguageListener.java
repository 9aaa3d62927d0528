package com.galsaza.view.pagesdevconfig;

/** The action sheet row for Portuguese ("pt_pt"). */
final class PortugueseLanguageListener extends LanguageListener {

	PortugueseLanguageListener(AboutDeviceActivity activity, String language) {
		// Tapping this row always applies "pt_pt", through LanguageListener.onClick.
		super(activity, "pt_pt");
	}
}
