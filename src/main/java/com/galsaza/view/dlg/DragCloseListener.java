/*
 * Dismisses the owning DragHolderPopup when its close button is clicked.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class DragCloseListener implements View.OnClickListener {
	final DragHolderPopup owner;

	DragCloseListener(DragHolderPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
