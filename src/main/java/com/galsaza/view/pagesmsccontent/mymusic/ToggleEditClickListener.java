/*
 * Flips the recents activity's editMode and passes the new value to setEditMode. It then updates
 * the views and reloads the list, in that order, so both see the new mode.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class ToggleEditClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	ToggleEditClickListener(TabMusicRecentlyMgtActivity paramTabMusicRecentlyMgtActivity) {
		this.activity = paramTabMusicRecentlyMgtActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.editMode = (!this.activity.editMode);
		TabMusicRecentlyMgtActivity.setEditMode(this.activity, this.activity.editMode);
		this.activity.updateViews();
		this.activity.refreshList();
	}
}
