/*
 * Forwards a cancel click to the dialog's listener. It does not dismiss the dialog itself, and the
 * dialog is not cancelable.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class LanguageCancelListener implements View.OnClickListener {
	final LanguageDialog owner;

	LanguageCancelListener(LanguageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
	}
}
