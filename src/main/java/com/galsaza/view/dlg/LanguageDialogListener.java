/*
 * Callbacks from LanguageDialog's buttons; each receives the dialog that raised it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface LanguageDialogListener {
	void onCancel(Dialog dialog);
	void onLanguageSelected(Dialog dialog, String language);
}
