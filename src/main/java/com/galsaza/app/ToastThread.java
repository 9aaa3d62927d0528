/*
 * Lets showToast be used off the main thread: the thread only posts a ToastRunnable to the
 * application's main looper, so the dialog is created on the UI thread.
 */
package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

final class ToastThread extends Thread {
	final WAApplication application;
	final Context context;
	final String message;

	ToastThread(WAApplication application, Context context, String message) {
		super();
		this.application = application;
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		new Handler(application.getMainLooper()).post(new ToastRunnable(this));
	}
}
