/*
 * On confirm, reports an open network through onOpenSelected without reading the input. When WPA
 * is checked, it passes the typed password text to onPasswordEntered instead.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class PasswordConfirmListener implements View.OnClickListener {
	final PasswordDialog owner;

	PasswordConfirmListener(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			if (owner.openButton.isChecked()) {
				owner.listener.onOpenSelected(owner);
			} else if (owner.wpaButton.isChecked()) {
				String password = owner.passwordInput.getText().toString();
				owner.listener.onPasswordEntered(owner, password);
			}
		}
	}
}
