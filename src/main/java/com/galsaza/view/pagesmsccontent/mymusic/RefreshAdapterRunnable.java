/*
 * Posted by MyMusicFragment to redraw its menu adapter after item fields change, without
 * rebuilding the list.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshAdapterRunnable implements Runnable {
	final MyMusicFragment fragment;

	RefreshAdapterRunnable(MyMusicFragment paramMyMusicFragment) {
		this.fragment = paramMyMusicFragment;
	}

	@Override
	public final void run() {
		this.fragment.adapter.refresh();
	}
}
