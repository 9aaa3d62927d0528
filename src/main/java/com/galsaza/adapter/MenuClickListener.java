package com.galsaza.adapter;

import com.galsaza.model.MenuItem;

/**
 * Opens the page of a My Music menu entry.
 */
public interface MenuClickListener {
	/**
	 * item is the tapped entry; the calls without one open pages that need no entry.
	 */
	void onOpenItem(MenuItem item);

	void onOpenUpnpServers();

	void onOpenAllSongs();

	void onOpenAddSongs();

	void onOpenFolder(MenuItem item);

	void onOpenPlaylist(MenuItem item);

	void onOpenRecentlyPlayed();
}
