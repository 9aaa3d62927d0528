package com.galsaza.control;

import android.app.Activity;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.status.StatusCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.SpeakerClient;

import java.util.Map;

/**
 * Sends a setting to the selected speaker while the activity shows its progress, then reads the
 * speaker's status back into done (or hands it the failure).
 */
public class DeviceHelper {
	final Activity activity;

	public DeviceHelper(Activity activity) {
		this.activity = activity;
	}

	public void send(String command, Map<String, String> params, final StatusCallback done) {
		// Read once, so the status read after success comes from the same speaker even if the
		// selection changes meanwhile.
		final DeviceInfo device = WAApplication.instance.selectedDevice;
		WAApplication.instance.showProgress(activity, true, activity.getString(R.string.pleasewait));
		SpeakerClient.send(device, command, params, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				// The command's answer body is not used; done gets the fresh status instead.
				DeviceActions.getStatus(device, done);
			}

			@Override
			public void onFailure(Throwable error) {
				done.onFailure(error);
			}
		});
	}
}
