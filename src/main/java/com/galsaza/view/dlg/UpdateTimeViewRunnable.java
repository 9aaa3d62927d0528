/*
 * Refreshes the panel's views from a parsed sleep time. A positive value checks the box, moves the
 * range bar thumbs through DeviceSettingsPopup.toThumbIndices and shows formatTime's text.
 */
package com.galsaza.view.dlg;

import android.widget.CheckBox;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.AlarmRangeBar;

final class UpdateTimeViewRunnable implements Runnable {
	final ParseTimeRunnable parent;
	final TextView view;
	final int seconds;
	final CheckBox checkBox;
	final AlarmRangeBar rangeBar;

	UpdateTimeViewRunnable(ParseTimeRunnable parent, TextView view, int seconds,
			CheckBox checkBox, AlarmRangeBar rangeBar) {
		this.parent = parent;
		this.view = view;
		this.seconds = seconds;
		this.checkBox = checkBox;
		this.rangeBar = rangeBar;
	}

	@Override
	public void run() {
		if (view != null) {
			// Zero or negative only clears the text and leaves the check box and range bar as they
			// were; a null text view skips everything.
			if (seconds <= 0) {
				view.setText("");
			} else {
				if (checkBox != null) {
					checkBox.setChecked(true);
				}
				if (rangeBar != null) {
					rangeBar.setThumbIndices(DeviceSettingsPopup.toThumbIndices(seconds));
				}
				view.setText(DeviceSettingsPopup.formatTime(seconds));
			}
		}
	}
}
