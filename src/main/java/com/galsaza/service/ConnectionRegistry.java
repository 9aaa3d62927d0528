package com.galsaza.service;

import com.galsaza.app.WAApplication;

/**
 * The app's open connections to the speakers: those of its HTTP client.
 */
public class ConnectionRegistry {
	private static final ConnectionRegistry instance = new ConnectionRegistry();

	public static ConnectionRegistry getInstance() {
		return instance;
	}

	/** Cancels every request still open. */
	public void closeAll() {
		// true interrupts requests already running, not only those still queued.
		WAApplication.instance.httpClient.cancelAllRequests(true);
	}
}
