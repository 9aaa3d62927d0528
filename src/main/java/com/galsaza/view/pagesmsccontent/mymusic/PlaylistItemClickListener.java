/*
 * Passes the tapped row's position to TabAdd2PlayListMgtActivity.addToPlaylist, then finishes that
 * activity, so one tap both picks a playlist and closes the chooser.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final TabAdd2PlayListMgtActivity activity;

	PlaylistItemClickListener(TabAdd2PlayListMgtActivity paramTabAdd2PlayListMgtActivity) {
		this.activity = paramTabAdd2PlayListMgtActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		TabAdd2PlayListMgtActivity.addToPlaylist(this.activity, paramInt);
		this.activity.finish();
	}
}
