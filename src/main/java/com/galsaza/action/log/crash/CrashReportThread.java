package com.galsaza.action.log.crash;

import android.os.Looper;
import android.widget.Toast;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

/**
 * Tells the user, on a looper of its own, that the app met an error and closes.
 */
final class CrashReportThread extends Thread {
	final CrashHandler handler;

	CrashReportThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		// A Toast needs a looper, so this thread prepares its own rather than rely on the failing
		// main thread.
		Looper.prepare();
		Toast.makeText(WAApplication.instance, R.string.crash_message, Toast.LENGTH_LONG).show();
		// Blocks so that the Toast has a running looper while it shows.
		Looper.loop();
	}
}
