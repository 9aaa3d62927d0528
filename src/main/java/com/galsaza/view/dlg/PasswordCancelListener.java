/*
 * Forwards a cancel click to the PasswordDialog's listener without dismissing the dialog. With no
 * listener nothing happens.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class PasswordCancelListener implements View.OnClickListener {
	final PasswordDialog owner;

	PasswordCancelListener(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
	}
}
