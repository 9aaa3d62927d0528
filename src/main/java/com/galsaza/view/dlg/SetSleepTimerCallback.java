/*
 * Handles the reply to a sleep timer request. Success posts SleepTimerSetRunnable and failure
 * posts SleepTimerFailedRunnable, both on the owner's handler.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.action.callback.ActionCallback;
import com.galsaza.app.WAApplication;

final class SetSleepTimerCallback implements ActionCallback {
	final DeviceSettingsPopup owner;
	final int seconds;

	/**
	 * seconds is the sleep time just requested.
	 */
	SetSleepTimerCallback(DeviceSettingsPopup owner, int seconds) {
		this.owner = owner;
		this.seconds = seconds;
	}

	@Override
	public void onResponse(String response) {
		// Without a handler, success only hides the progress indicator on the calling thread, and
		// failure does nothing.
		if (owner.handler == null) {
			WAApplication.instance.showProgress((Activity) owner.activity, false, null);
		} else {
			owner.handler.post(new SleepTimerSetRunnable(this));
		}
	}

	@Override
	public void onFailure() {
		if (owner.handler != null) {
			owner.handler.post(new SleepTimerFailedRunnable(this));
		}
	}
}
