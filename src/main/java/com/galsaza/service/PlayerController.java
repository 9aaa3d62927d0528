package com.galsaza.service;

/**
 * Connects and disconnects the speakers' players.
 */
public class PlayerController {

	/** Drops the speaker's player; the next search connects it again. */
	public void disconnect(String deviceId) {
		// Only forgets the service; nothing is sent to the speaker here.
		PlayerRegistry.getInstance().remove(deviceId);
	}
}
