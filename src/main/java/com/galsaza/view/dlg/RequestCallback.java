package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.action.callback.ActionCallback;
import com.galsaza.app.WAApplication;

final class RequestCallback implements ActionCallback {
	final DeviceSettingsPopup owner;
	final int index;

	/**
	 * index is the value just requested, treated later as a seconds count.
	 */
	RequestCallback(DeviceSettingsPopup owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onResponse(String response) {
		// Without a handler the progress indicator is hidden directly on the calling thread.
		if (owner.handler == null) {
			WAApplication.instance.showProgress((Activity) owner.activity, false, null);
		} else {
			owner.handler.post(new RequestErrorRunnable(this));
		}
	}

	@Override
	public void onFailure() {
		// On failure nothing happens without a handler, so the progress indicator stays up.
		if (owner.handler != null) {
			owner.handler.post(new ShowMessageRunnable(this));
		}
	}
}
