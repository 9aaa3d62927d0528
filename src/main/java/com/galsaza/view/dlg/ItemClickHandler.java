/*
 * Handles clicks in the owner's settings list. The cancel view dismisses the popup; any other row
 * is reported to the owner's itemsListener, and then the popup closes.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.SettingsPanel;

final class ItemClickHandler implements AdapterView.OnItemClickListener {
	final DeviceSettingsPopup owner;

	ItemClickHandler(DeviceSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SettingsPanel panel = owner.getPanel();
		if (panel != null) {
			if (view == owner.cancelView) {
				owner.dismiss();
				return;
			} else {
				if (owner.itemsListener != null) {
					int hdrViews = owner.listView.getHeaderViewsCount();
					// Positions include header views, so with one header a click at position 3
					// reports item 2. Header clicks give a negative index and are ignored.
					if (position - hdrViews >= 0) {
						owner.itemsListener.onItemSelected(position - hdrViews, panel.getItems());

						// items of type 8 keep the popup open
						int type = panel.getItems().get(position - hdrViews).type;
						if (type != 8) {
							owner.dismiss();
						}
					}
				}
			}
		}
	}
}
