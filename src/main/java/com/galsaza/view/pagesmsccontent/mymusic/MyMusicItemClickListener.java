/*
 * Maps each tapped menu row of MyMusicFragment to one callback of the listener held by its
 * adapter, or to a management activity. Rows are read by position from the fragment's menuItems,
 * so that list and the adapter rows must stay in the same order.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.MenuClickListener;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuType;

/**
 * Opens the page of a tapped menu entry; a disabled entry does nothing. A "more" entry manages the
 * group above it: recently played, the folders, or adds phone songs.
 */
final class MyMusicItemClickListener implements AdapterView.OnItemClickListener {
	final MyMusicFragment fragment;

	MyMusicItemClickListener(MyMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuItem item = fragment.menuItems.get(position);
		MenuClickListener listener = fragment.adapter.listener;
		// A disabled row swallows the tap before any callback runs.
		if (!item.enabled)
			return;
		switch (item.type) {
		case PHONE:
			listener.onOpenPlaylist(item);
			break;
		case USB:
		case TF:
			listener.onOpenItem(item);
			break;
		case UPNP:
			listener.onOpenUpnpServers();
			break;
		case ALL_SONGS:
			listener.onOpenFolder(item);
			break;
		case ALBUMS:
			listener.onOpenAllSongs();
			break;
		case RECENT:
			listener.onOpenRecentlyPlayed();
			break;
		default:
			// A type outside the cases above is a more row; the row right above it names its
			// group, so a more row under RECENT opens recent-song management and one under ALBUMS
			// opens the playlist-add management.
			MenuType above = fragment.menuItems.get(position - 1).type;
			if (above == MenuType.RECENT)
				fragment.startActivity(new Intent(fragment.getActivity(), TabMusicRecentlyMgtActivity.class));
			else if (above == MenuType.ALBUMS)
				fragment.startActivity(new Intent(fragment.getActivity(), TabAdd2PlayListMgtActivity.class));
			else
				listener.onOpenAddSongs();
		}
	}
}
