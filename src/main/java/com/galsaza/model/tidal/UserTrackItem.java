package com.galsaza.model.tidal;

/**
 * A playlist with its creator's type ("USER" for one the user made).
 */
public class UserTrackItem extends TrackItem {
	/**
	 * Null until set; test with "USER".equals(userType), which cannot throw.
	 */
	public String userType;
}
