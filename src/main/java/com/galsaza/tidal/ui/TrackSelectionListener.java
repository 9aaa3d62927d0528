package com.galsaza.tidal.ui;

import com.galsaza.model.tidal.TrackItem;

import java.util.List;

/**
 * Receives a track row's "more" tap with its position and the adapter's tracks.
 */
public interface TrackSelectionListener {
	/**
	 * The position is an index into tracks.
	 */
	void onMoreClick(int position, List<TrackItem> tracks);
}
