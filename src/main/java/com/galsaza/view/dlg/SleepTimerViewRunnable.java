package com.galsaza.view.dlg;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Applies the requested sleep time to the panel's text and checkbox, then restarts the countdown.
 */
final class SleepTimerViewRunnable implements Runnable {
	final SleepTimerSetRunnable parent;
	final TextView view;
	final CheckBox checkBox;

	SleepTimerViewRunnable(SleepTimerSetRunnable parent, TextView view, CheckBox checkBox) {
		this.parent = parent;
		this.view = view;
		this.checkBox = checkBox;
	}

	@Override
	public void run() {
		if (view != null) {
			// A non-positive time clears the text and stops the countdown without starting a new
			// one.
			if (parent.parent.seconds <= 0) {
				view.setText("");
				if (parent.parent.owner.countdownTimer != null) {
					parent.parent.owner.countdownTimer.cancel();
					parent.parent.owner.countdownTimer = null;
				}
				return;
			}

			if (checkBox != null) {
				// The box is ticked only for a positive time. A zero time leaves it as it is.
				checkBox.setChecked(true);
			}
			// The view text is skipped when view is null, but the timer below is still restarted.
			view.setText(DeviceSettingsPopup.formatTime(parent.parent.seconds));
		}

		// Any running countdown is cancelled first, so two timers never update the same text.
		if (parent.parent.owner.countdownTimer != null) {
			parent.parent.owner.countdownTimer.cancel();
			parent.parent.owner.countdownTimer = null;
		}

		// Restarts the countdown from the requested value; 60 seconds give 60000 ms.
		parent.parent.owner.countdownTimer = new CountdownTimer(parent.parent.owner, parent.parent.seconds * 1000);
		parent.parent.owner.countdownTimer.start();
	}
}
