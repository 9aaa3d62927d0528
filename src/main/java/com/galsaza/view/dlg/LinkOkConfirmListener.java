/*
 * Confirm button of a LinkOkDialog: forwards the tap to the dialog's listener, and does nothing
 * when no listener is set.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class LinkOkConfirmListener implements View.OnClickListener {
	final LinkOkDialog owner;

	LinkOkConfirmListener(LinkOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onConfirm(owner);
		}
	}
}
