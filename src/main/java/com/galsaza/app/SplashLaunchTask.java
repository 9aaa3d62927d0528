/*
 * Posted by Splash2Activity after half a second. It opens the main content screen, starts
 * BackgroundInitTask on its own thread and finishes the splash so that back does not return to it.
 */
package com.galsaza.app;

import android.content.Intent;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class SplashLaunchTask implements Runnable {
	final Splash2Activity activity;

	SplashLaunchTask(Splash2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startActivity(new Intent(activity.activityContext,
				MusicContentPagersActivity.class));

		// running of background init task
		new Thread(new BackgroundInitTask(activity)).start();
		activity.finish();
	}
}
