package com.galsaza.view.pagesmsccontent.floatingwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating window of internal builds; the app hides it at start and at shutdown.
 */
public class FloatingWindowService extends Service {
	/**
	 * This only records the requested state, and setVisible starts or stops nothing.
	 */
	static boolean visible = false;

	public static void setVisible(boolean visible) {
		FloatingWindowService.visible = visible;
	}

	/**
	 * Binding is not offered, because onBind always returns null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
