package com.galsaza.action.status;

import com.galsaza.model.DeviceStatus;

/**
 * Receives a speaker's status answer, or the failure of the request.
 */
public interface StatusCallback {
	/**
	 * DeviceActions.getStatus calls this after storing the status on the device.
	 */
	void onStatus(DeviceStatus status);

	void onFailure(Throwable error);
}
