/*
 * Pops the host's fragment back stack when tapped, sending nothing; once the picker has no
 * activity the tap is ignored.
 */
package com.galsaza.view.alarm;

import android.view.View;

/**
 * Leaves the alarm picker without sending anything.
 */
final class CancelAlarmClickListener implements View.OnClickListener {
	final AlarmPickerFragment owner;

	@Override
	public final void onClick(View view) {
		if (owner.getActivity() != null)
			owner.getActivity().getSupportFragmentManager().popBackStack();
	}

	CancelAlarmClickListener(AlarmPickerFragment fragment) {
		owner = fragment;
	}
}
