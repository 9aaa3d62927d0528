/*
 * Hides the progress indicator, then shows a toast in the owner's activity with the text of
 * R.string.douban_login_2, after a sleep timer request fails.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

final class SleepTimerFailedRunnable implements Runnable {
	final SetSleepTimerCallback parent;

	SleepTimerFailedRunnable(SetSleepTimerCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress((Activity) parent.owner.activity, false, null);
		String message = WAApplication.instance.getResources().getString(R.string.douban_login_2);
		WAApplication.instance.showToast((Activity) parent.owner.activity, message);
	}
}
