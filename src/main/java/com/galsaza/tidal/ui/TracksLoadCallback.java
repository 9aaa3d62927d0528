package com.galsaza.tidal.ui;

import com.galsaza.model.tidal.TrackItem;

import java.util.List;

/**
 * Receives a nested track list's tracks together with the index of the chosen one.
 */
public interface TracksLoadCallback {
	/**
	 * The index points into tracks; TidalListAdapter passes its row position and its own list.
	 */
	void onTracksLoaded(int index, List<TrackItem> tracks);
}
