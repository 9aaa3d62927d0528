/*
 * When run, hides the application's progress indicator for the owner's activity by calling
 * showProgress with false.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {
	final DeviceSettingsPopup owner;

	HideLoadingRunnable(DeviceSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress((Activity) owner.activity, false, null);
	}
}
