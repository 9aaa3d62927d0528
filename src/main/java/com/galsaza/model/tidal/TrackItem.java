package com.galsaza.model.tidal;

/**
 * A Tidal track, album or playlist as a row shows it.
 */
public class TrackItem {
	/**
	 * Fields start as empty text, never null. A duration of "245" is 4:05.
	 */
	public String id = "";
	public String title = "";
	public String description = "";
	public String imageUrl = "";
	/** Seconds, as text. */
	public String duration = "";
	public int trackCount;
}
