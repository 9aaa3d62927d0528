/*
 * Finishes the TabAdd2PlayListMgtActivity it was built with when its view is tapped, with no other
 * step.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final TabAdd2PlayListMgtActivity activity;

	CancelClickListener(TabAdd2PlayListMgtActivity paramTabAdd2PlayListMgtActivity) {
		this.activity = paramTabAdd2PlayListMgtActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
