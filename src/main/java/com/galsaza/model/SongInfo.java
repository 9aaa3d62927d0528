package com.galsaza.model;

/**
 * A song by its file path.
 */
public class SongInfo {
	/**
	 * The path is also the row's text in SongAdapter.
	 */
	public String path;

	public SongInfo(String path) {
		this.path = path;
	}
}
