package com.galsaza.view.pagesdevconfig;

import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;

/**
 * Reads the speaker's status again once it has had time to take the new language.
 */
final class LanguageChangedRunnable implements Runnable {
	final AboutDeviceActivity activity;

	LanguageChangedRunnable(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses the device selected when this runs, not when it was posted.
		DeviceActions.getStatus(WAApplication.instance.selectedDevice, activity.deviceCallback);
	}
}
