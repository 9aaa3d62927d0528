package com.galsaza.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the app runs, so the process stays up; the speakers are asked by the search itself.
 */
public class PingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// null here means the service is started, not bound.
		return null;
	}
}
