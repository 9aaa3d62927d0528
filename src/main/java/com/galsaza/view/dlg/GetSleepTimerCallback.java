/*
 * Takes the sleep timer reply and posts a ParseTimeRunnable to the owner's handler. With no
 * handler the reply is dropped, and a failure does nothing.
 */
package com.galsaza.view.dlg;

import com.galsaza.action.callback.ActionCallback;

final class GetSleepTimerCallback implements ActionCallback {
	final DeviceSettingsPopup owner;

	GetSleepTimerCallback(DeviceSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(final String response) {
		if (owner.handler != null) {
			owner.handler.post(new ParseTimeRunnable(this, response));
		}
	}

	@Override
	public void onFailure() {
	}
}
