/*
 * Wraps SongListFragment.refreshList in a Runnable so the reload can be posted to a Handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshListRunnable implements Runnable {
	final SongListFragment fragment;

	RefreshListRunnable(SongListFragment paramSongListFragment) {
		this.fragment = paramSongListFragment;
	}

	@Override
	public final void run() {
		this.fragment.refreshList();
	}
}
