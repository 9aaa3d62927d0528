/*
 * Counts down in one-second ticks and reports the remaining whole seconds to the owner, ending
 * with 0.
 */
package com.galsaza.view.dlg;

import android.os.CountDownTimer;

final class CountdownTimer extends CountDownTimer {
	final DeviceSettingsPopup owner;

	public CountdownTimer(DeviceSettingsPopup owner, long millisInFuture) {
		super(millisInFuture, 1000);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.setCountdownSeconds(0);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms left reports 59.
		owner.setCountdownSeconds((int) (millisUntilFinished / 1000));
	}
}
