/*
 * Sends a tap on the back control to TabAdd2PlayListMgtActivity.goBack for the activity it was
 * built with.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final TabAdd2PlayListMgtActivity activity;

	BackClickListener(TabAdd2PlayListMgtActivity paramTabAdd2PlayListMgtActivity) {
		this.activity = paramTabAdd2PlayListMgtActivity;
	}

	@Override
	public final void onClick(View paramView) {
		TabAdd2PlayListMgtActivity.goBack(this.activity);
	}
}
