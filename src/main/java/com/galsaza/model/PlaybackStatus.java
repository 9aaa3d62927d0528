package com.galsaza.model;

import com.galsaza.model.tidal.TrackItem;

/**
 * What a speaker is playing now.
 */
public class PlaybackStatus {
	/**
	 * Starts as an empty TrackItem, so its fields read as empty text.
	 */
	public TrackItem currentTrack = new TrackItem();
}
