/*
 * Shows or hides the password box to match the security choice: GONE for open, VISIBLE for WPA.
 * Any other checked id, such as -1 when the group is cleared, leaves the box as it is.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.RadioGroup;

import com.galsaza.WIFIControlQC.R;

final class SecurityCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final PasswordDialog owner;

	SecurityCheckedListener(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.pwd_group_open) {
			owner.passwordBox.setVisibility(View.GONE);
		} else if (checkedId == R.id.pwd_group_wpapsk) {
			owner.passwordBox.setVisibility(View.VISIBLE);
		}
	}
}
