package com.galsaza.model;

/**
 * Kinds of My Music menu entries; ALL_SONGS marks a folder entry and ALBUMS the all-songs entry,
 * as MyMusicFragment builds them.
 */
public enum MenuType {
	/**
	 * MenuItem.type holds one of these; the meaning of each is in the class comment.
	 */
	PHONE, USB, TF, UPNP, MORE, ALL_SONGS, ALBUMS, RECENT
}
