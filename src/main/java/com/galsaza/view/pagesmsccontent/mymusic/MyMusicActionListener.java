/*
 * Turns taps on My Music menu entries into navigation. Each handler builds the target fragment,
 * gives it a title or data, and pushes it into R.id.vfrag through PageFragmentUtils with
 * back-stack entry true. Every handler that pushes first checks that the fragment is still
 * attached to an activity, and does nothing if it is not. A playlist tap on the PHONE entry reuses
 * the add-songs handler; any other type only shows the empty playlist toast.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.MenuClickListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuType;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.local.MusicSelectFragment;

import config.AppConfig;

final class MyMusicActionListener implements MenuClickListener {
	final MyMusicFragment fragment;

	@Override
	public final void onOpenItem(MenuItem paramMenuItem) {
		// Entries with a count of 0 open nothing. So does the -1 set on storage before its listing
		// arrives.
		if (paramMenuItem.count > 0) {
			ItemListFragment localItemListFragment = new ItemListFragment();
			if (this.fragment.getActivity() == null) {
				return;
			}
			// Passes the entry's own list object, so ItemListFragment shows what the storage query
			// stored on the entry.
			localItemListFragment.musicItems = paramMenuItem.musicItems;
			PageFragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, localItemListFragment, true);
		}
	}

	@Override
	public final void onOpenUpnpServers() {
		String str = this.fragment.getString(R.string.my_music_upnp_servers);
		UpnpServersFragment localUpnpServersFragment = new UpnpServersFragment();
		if (this.fragment.getActivity() == null) {
			return;
		}
		localUpnpServersFragment.title = str;
		PageFragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, localUpnpServersFragment, true);
	}

	@Override
	public final void onOpenAllSongs() {
		String str = this.fragment.getString(R.string.my_music_allsongs);
		SongListFragment localSongListFragment = new SongListFragment();
		if (this.fragment.getActivity() == null) {
			return;
		}
		localSongListFragment.title = str;
		PageFragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, localSongListFragment, true);
	}

	private MyMusicActionListener(MyMusicFragment paramMyMusicFragment) {
		this.fragment = paramMyMusicFragment;
	}

	/**
	 * The constructor MyMusicFragment.bindListeners calls, passing 0; it delegates to the private
	 * constructor.
	 */
	MyMusicActionListener(MyMusicFragment paramMyMusicFragment, byte paramByte) {
		this(paramMyMusicFragment);
	}

	@Override
	public final void onOpenAddSongs() {
		MusicSelectFragment localMusicSelectFragment = new MusicSelectFragment();
		// Selection starts enabled and is turned off when AppConfig.limitSelect is set.
		localMusicSelectFragment.setSelectable(true);
		if (AppConfig.limitSelect) {
			localMusicSelectFragment.setSelectable(false);
		}
		if (this.fragment.getActivity() == null) {
			return;
		}
		PageFragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, localMusicSelectFragment, true);
	}

	@Override
	public final void onOpenFolder(MenuItem paramMenuItem) {
		String str = paramMenuItem.title;
		// A folder entry with a null or empty title has nothing to open.
		if ((str == null) || (str.length() == 0)) {
			return;
		}
		FolderFragment localFolderFragment = new FolderFragment();
		if (this.fragment.getActivity() == null) {
			return;
		}
		localFolderFragment.setTitle(str);
		localFolderFragment.setFolderName(str);
		localFolderFragment.setPlaylistName(str);
		PageFragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, localFolderFragment, true);
	}

	@Override
	public final void onOpenPlaylist(MenuItem paramMenuItem) {
		// Only the PHONE entry opens song selection from here.
		if (paramMenuItem.type == MenuType.PHONE)
			onOpenAddSongs();
		else
			WAApplication.instance.showToast(this.fragment.getActivity(),
					this.fragment.getString(R.string.msg_empty_playlist));
	}

	@Override
	public final void onOpenRecentlyPlayed() {
		String str = this.fragment.getString(R.string.my_music_lastplayed);
		RecentlyPlayedFragment localRecentlyPlayedFragment = new RecentlyPlayedFragment();
		if (this.fragment.getActivity() == null) {
			return;
		}
		localRecentlyPlayedFragment.setTitle(str);
		PageFragmentUtils.addFragment(this.fragment.getActivity(), R.id.vfrag, localRecentlyPlayedFragment, true);
	}
}
