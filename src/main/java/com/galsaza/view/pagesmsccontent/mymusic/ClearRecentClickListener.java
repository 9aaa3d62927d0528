/*
 * Empties the recently played list shared through DeviceManager, tells observers, then closes the
 * recents activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.model.events.DeviceManager;

final class ClearRecentClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	ClearRecentClickListener(TabMusicRecentlyMgtActivity paramTabMusicRecentlyMgtActivity) {
		this.activity = paramTabMusicRecentlyMgtActivity;
	}

	@Override
	public final void onClick(View paramView) {
		DeviceManager.getInstance().getRecentList().clear();
		// The notice follows the clear, so observers read the list already empty.
		DeviceManager.getInstance().notifyRecentChanged();
		this.activity.finish();
	}
}
