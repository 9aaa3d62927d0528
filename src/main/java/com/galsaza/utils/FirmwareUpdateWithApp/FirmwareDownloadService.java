package com.galsaza.utils.FirmwareUpdateWithApp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads a speaker's firmware in the background; stopped when the app ends.
 */
public class FirmwareDownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// No binder is returned, so clients start the service instead of binding to it.
		return null;
	}
}
