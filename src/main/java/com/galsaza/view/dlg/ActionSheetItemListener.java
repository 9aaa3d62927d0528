package com.galsaza.view.dlg;

import android.view.View;

/**
 * Closes the sheet and hands the chosen row to its handler.
 */
final class ActionSheetItemListener implements View.OnClickListener {
	final ActionSheet owner;
	final MenuItemHandler handler;
	final int index;

	ActionSheetItemListener(ActionSheet owner, MenuItemHandler handler, int index) {
		this.owner = owner;
		this.handler = handler;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, so the sheet is already closed when the handler runs.
		owner.dialog.dismiss();
		handler.onClick(index);
	}
}
