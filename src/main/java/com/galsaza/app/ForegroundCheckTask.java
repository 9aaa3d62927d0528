/*
 * Runs every three seconds from WAApplication's poll timer. In the foreground it acquires the
 * multicast lock. In the background, unless keepAlive is set, it flags every known device for
 * refresh once the idle limit has passed, then releases the lock.
 */
package com.galsaza.app;

import com.galsaza.model.DeviceInfo;
import com.galsaza.service.DeviceRegistry;

import java.util.List;
import java.util.TimerTask;

final class ForegroundCheckTask extends TimerTask {
	final WAApplication application;

	ForegroundCheckTask(WAApplication application) {
		super();
		this.application = application;
	}

	@Override
	public final void run() {
		// The assignment stores the foreground check in the static inForeground flag before
		// branching on it.
		if (WAApplication.inForeground = application.isAppInForeground())
			application.acquireMulticastLock();

		else if (!WAApplication.keepAlive) {
			// app in background: mark devices for refresh after a long idle period
			if (System.currentTimeMillis() - application.lastActivityTime > application.timeoutMillis) {
				WAApplication.idleTimeout = true;
				List<DeviceInfo> devices = DeviceRegistry.getInstance().getDevices();
				if (!devices.isEmpty()) {
					for (int i = 0; i < devices.size(); i++) {
						devices.get(i).needsRefresh = true;
					}
				}
			}
			application.releaseMulticastLock();
		}
	}
}
