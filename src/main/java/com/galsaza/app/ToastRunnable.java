/*
 * Runs on the main looper for ToastThread and shows that thread's message in a MessageDialog.
 */
package com.galsaza.app;

import com.galsaza.view.dlg.MessageDialog;

final class ToastRunnable implements Runnable {
	final ToastThread toastThread;

	ToastRunnable(ToastThread toastThread) {
		this.toastThread = toastThread;
	}

	@Override
	public final void run() {
		MessageDialog.create(toastThread.message).show();
	}
}
