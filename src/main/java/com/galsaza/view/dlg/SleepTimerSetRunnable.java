/*
 * After a successful sleep timer request, hides the progress indicator. When the owner has a
 * panel, it then posts a SleepTimerViewRunnable with the panel's text view and check box.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.adapter.SettingsPanel;

final class SleepTimerSetRunnable implements Runnable {
	final SetSleepTimerCallback parent;

	SleepTimerSetRunnable(SetSleepTimerCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		WAApplication.instance
				.showProgress((Activity) parent.owner.activity, false, null);

		SettingsPanel panel = parent.owner.getPanel();
		// With no panel, both the view update and the countdown restart are skipped.
		if (panel != null) {
			TextView view = panel.getTextView();
			CheckBox checkBox = panel.getCheckBox();
			parent.owner.handler.post(new SleepTimerViewRunnable(this, view, checkBox));
		}
	}
}
