/*
 * Dismisses the owning ActionSheet's dialog when its cancel view is clicked.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class ActionSheetCancelListener implements View.OnClickListener {
	final ActionSheet owner;

	ActionSheetCancelListener(ActionSheet owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
