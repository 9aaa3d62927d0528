package com.galsaza.view.pagesdevconfig;

import com.galsaza.adapter.InfoAdapter;
import com.galsaza.model.InfoItem;

/**
 * A row's action button does what a tap on the row does.
 */
final class InfoItemClickListener implements InfoAdapter.OnItemActionListener {
	final AboutDeviceActivity activity;

	InfoItemClickListener(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(InfoItem item) {
		// Each action gets its own ListItemClickListener, which holds the command its edit dialog
		// sends.
		new ListItemClickListener(activity).act(item);
	}
}
