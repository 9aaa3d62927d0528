/*
 * Click listener that hands the held fragment to the static MyMusicFragment.navigateBack, which
 * decides what going back does.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * The My Music back button.
 */
final class BackButtonClickListener implements View.OnClickListener {
	final MyMusicFragment fragment;

	BackButtonClickListener(MyMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MyMusicFragment.navigateBack(fragment);
	}
}
