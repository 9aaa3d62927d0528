package com.galsaza.model;

/**
 * What the speaker tells about its playing; time holds the speaker's time "HH:mm:ss", which the
 * alarm screen uses as the clock.
 */
public class PlayInfo {
	/**
	 * Null until the speaker reports it; parse it as HH:mm:ss.
	 */
	public String time;
}
