package com.galsaza.view.pagesmsccontent.mymusic;

/**
 * Redraws the menu after the USB/TF listing arrived.
 */
final class UsbListRunnable implements Runnable {
	/**
	 * The adapter is reached through this callback's fragment.
	 */
	final UsbFileQueryCallback callback;

	UsbListRunnable(UsbFileQueryCallback callback) {
		this.callback = callback;
	}

	/**
	 * Only redraws. The listing itself is read by the adapter.
	 */
	@Override
	public final void run() {
		callback.fragment.adapter.refresh();
	}
}
