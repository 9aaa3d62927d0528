package com.galsaza.model.tidal;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the browse page: its type ("albums", "playlists", "tracks"...), title and items.
 */
public class BrowseItem {
	/**
	 * Fields start non-null, so a group without data shows empty text and no items.
	 */
	public String type = "";
	public String title = "";
	public List<TrackItem> items = new ArrayList<>();
}
