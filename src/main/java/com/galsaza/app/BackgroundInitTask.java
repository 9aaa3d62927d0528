package com.galsaza.app;

/**
 * Start-up work off the UI thread: the first speaker search.
 */
final class BackgroundInitTask implements Runnable {
	final Splash2Activity activity;

	BackgroundInitTask(Splash2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs on the calling thread, so start this task on a worker thread.
		WAApplication.instance.deviceService.refresh();
	}
}
