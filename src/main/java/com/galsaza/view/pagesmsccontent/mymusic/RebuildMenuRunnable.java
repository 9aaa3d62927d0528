/*
 * Lets MyMusicFragment.update post a full refreshMenu to run on mainHandler's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RebuildMenuRunnable implements Runnable {
	final MyMusicFragment fragment;

	RebuildMenuRunnable(MyMusicFragment paramMyMusicFragment) {
		this.fragment = paramMyMusicFragment;
	}

	@Override
	public final void run() {
		this.fragment.refreshMenu();
	}
}
