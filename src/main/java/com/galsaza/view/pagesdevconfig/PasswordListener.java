/*
 * Dismisses the password dialog and sends setPassword for the stored ssid: auth WPAPSK with the
 * typed password, or auth OPEN with an empty password.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.view.dlg.PasswordDialogListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the security chosen in the password dialog for the speaker's network ssid: open, or
 * WPA/WPA2 with the typed password.
 */
final class PasswordListener implements PasswordDialogListener {
	final AboutDeviceActivity activity;
	/**
	 * The network the dialog was opened for, fixed at construction.
	 */
	final String ssid;

	PasswordListener(AboutDeviceActivity activity, String ssid) {
		this.activity = activity;
		this.ssid = ssid;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onPasswordEntered(Dialog dialog, String password) {
		dialog.dismiss();
		send("WPAPSK", password);
	}

	@Override
	public void onOpenSelected(Dialog dialog) {
		dialog.dismiss();
		send("OPEN", "");
	}

	private void send(String auth, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ssid", ssid);
		params.put("auth", auth);
		// The password key is sent in both cases, so an open network still carries it, empty.
		params.put("password", password);
		activity.deviceHelper.send("setPassword", params, activity.deviceCallback);
	}
}
