package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.view.dlg.LanguageDialogListener;
import com.galsaza.view.dlg.MenuItemHandler;

/**
 * Applies the language chosen in the language dialog, or, as an action sheet row, its own code.
 */
class LanguageListener implements LanguageDialogListener, MenuItemHandler {
	final AboutDeviceActivity activity;
	final String code;

	LanguageListener(AboutDeviceActivity activity) {
		// For the language dialog: the language arrives with onLanguageSelected, so code stays
		// null.
		this(activity, null);
	}

	LanguageListener(AboutDeviceActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onLanguageSelected(Dialog dialog, String language) {
		// The dialog closes before the language is applied.
		dialog.dismiss();
		AboutDeviceActivity.applyLanguage(activity, language);
	}

	@Override
	public void onClick(int which) {
		// Applies the row's own code; which is not used.
		AboutDeviceActivity.applyLanguage(activity, code);
	}
}
