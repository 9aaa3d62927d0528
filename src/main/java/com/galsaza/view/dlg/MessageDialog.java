package com.galsaza.view.dlg;

import android.widget.Toast;

import com.galsaza.app.WAApplication;

/**
 * A short message on the app's context.
 */
public final class MessageDialog {

	/**
	 * This only creates the toast. The caller must call show() for it to appear.
	 */
	public static Toast create(String message) {
		return Toast.makeText(WAApplication.instance, message, Toast.LENGTH_SHORT);
	}
}
