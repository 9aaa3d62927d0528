/*
 * Parses the sleep timer reply as seconds and posts an UpdateTimeViewRunnable for the panel's
 * views. It then replaces the owner's countdown timer with one that runs for that many seconds.
 */
package com.galsaza.view.dlg;

import android.widget.CheckBox;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.adapter.SettingsPanel;

final class ParseTimeRunnable implements Runnable {
	final GetSleepTimerCallback handler;
	final String input;

	ParseTimeRunnable(GetSleepTimerCallback handler, String input) {
		this.handler = handler;
		this.input = input;
	}

	@Override
	public void run() {
		SettingsPanel panel = handler.owner.getPanel();
		if (panel != null) {
			int seconds;
			// A non-numeric reply ends the run and leaves the views and any running countdown
			// untouched.
			try {
				seconds = Integer.parseInt(input.toString());
			} catch (NumberFormatException e) {
				return;
			}

			TextView view = panel.getTextView();
			CheckBox checkBox = panel.getCheckBox();
			AlarmRangeBar rangeBar = panel.getRangeBar();

			handler.owner.handler.post(new UpdateTimeViewRunnable(this, view, seconds,
					checkBox, rangeBar));

			if (handler.owner.countdownTimer != null) {
				handler.owner.countdownTimer.cancel();
				handler.owner.countdownTimer = null;
			}
			// A reply of "90" starts a 90000 ms timer that ticks every second.
			handler.owner.countdownTimer = new CountdownTimer(handler.owner, seconds * 1000);
			handler.owner.countdownTimer.start();
		}
	}
}
