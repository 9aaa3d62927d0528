package com.galsaza.view.pagesmsccontent.mymusic;

/**
 * Redraws the menu once the USB/TF entry was disabled.
 */
final class UsbErrorRunnable implements Runnable {
	/**
	 * The adapter is reached through this callback's fragment.
	 */
	final UsbFileQueryCallback callback;

	UsbErrorRunnable(UsbFileQueryCallback callback) {
		this.callback = callback;
	}

	/**
	 * Only redraws. The disabled state is read by the adapter.
	 */
	@Override
	public final void run() {
		callback.fragment.adapter.refresh();
	}
}
