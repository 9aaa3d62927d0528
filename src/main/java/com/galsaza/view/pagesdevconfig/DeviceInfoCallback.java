package com.galsaza.view.pagesdevconfig;

import com.galsaza.action.status.StatusCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceStatus;
import config.AppConfig;

/**
 * Shows the speaker's status as the list of the page's style; the progress hides either way.
 */
class DeviceInfoCallback implements StatusCallback {
	final AboutDeviceActivity activity;

	DeviceInfoCallback(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(DeviceStatus status) {
		// The progress is hidden before the list is built, on the status path as well as the
		// failure path.
		WAApplication.instance.showProgress(activity, false, null);
		// AppConfig.groupedStyle chooses between the grouped list and the plain list.
		if (AppConfig.groupedStyle) {
			AboutDeviceActivity.showGroupedInfoList(activity, status);
		} else {
			AboutDeviceActivity.showInfoList(activity, status);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		// A failure only hides the progress here. DeviceCallback adds a toast on top of this.
		WAApplication.instance.showProgress(activity, false, null);
	}
}
