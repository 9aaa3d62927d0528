package com.galsaza.view.pagesdevconfig;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceStatus;

/**
 * The status read back after a change: the selected speaker takes its new name and SSID, the list
 * is shown again; a failure is told.
 */
final class DeviceCallback extends DeviceInfoCallback {

	DeviceCallback(AboutDeviceActivity activity) {
		super(activity);
	}

	@Override
	public void onStatus(DeviceStatus status) {
		DeviceInfo device = WAApplication.instance.selectedDevice;
		// Null fields keep the device's current values, so a partial status changes only the
		// fields it holds.
		if (status.name != null) {
			device.name = status.name;
		}
		if (status.ssid != null) {
			device.ssid = status.ssid;
		}
		// The device is updated before super hides the progress and shows the list.
		super.onStatus(status);
	}

	@Override
	public void onFailure(Throwable error) {
		// The base class hides the progress before the toast is shown.
		super.onFailure(error);
		WAApplication.instance.showToast(activity, activity.getString(R.string.about_failed));
	}
}
