/*
 * Each tick, a retryCountdown above zero is decremented; at zero, every tick asks the device
 * service to refresh, but only while multicastWanted is true.
 */
package com.galsaza.app;

import java.util.TimerTask;

final class RetryTimerTask extends TimerTask {
	final WAApplication application;

	RetryTimerTask(WAApplication application) {
		super();
		this.application = application;
	}

	@Override
	public final void run() {
		if (application.retryCountdown > 0)
			application.retryCountdown--;
		else {
			if (application.deviceService != null
					&& application.multicastWanted)
				application.deviceService.refresh();
		}
	}
}
