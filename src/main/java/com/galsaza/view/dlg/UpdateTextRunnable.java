/*
 * When run, writes the given text into the owner's panel text view. It does nothing if either the
 * panel or the view is missing.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

import com.galsaza.adapter.SettingsPanel;

final class UpdateTextRunnable implements Runnable {
	final DeviceSettingsPopup owner;
	/**
	 * Only decides whether the text is shown; it is not worked into the text.
	 */
	final int seconds;
	final String text;

	UpdateTextRunnable(DeviceSettingsPopup owner, int seconds, String text) {
		this.owner = owner;
		this.seconds = seconds;
		this.text = text;
	}

	@Override
	public void run() {
		SettingsPanel panel = owner.getPanel();
		if (panel != null) {
			TextView textView = panel.getTextView();
			if (textView != null) {
				// Zero or negative seconds clear the text, whatever text was given.
				if (seconds <= 0) {
					textView.setText("");
				} else {
					textView.setText(text);
				}
			}
		}
	}
}
