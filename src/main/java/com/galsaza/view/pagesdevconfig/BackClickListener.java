/*
 * Back button of the About page: any tap hands the activity to AboutDeviceActivity.finishPage.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final AboutDeviceActivity activity;

	BackClickListener(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AboutDeviceActivity.finishPage(activity);
	}
}
