/*
 * Forwards a cancel click to the LinkOkDialog's listener without dismissing the dialog. With no
 * listener the click does nothing.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class LinkOkCancelListener implements View.OnClickListener {
	final LinkOkDialog owner;

	LinkOkCancelListener(LinkOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
		
	}
}
