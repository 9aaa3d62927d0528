/*
 * Receives the chosen item's index within items, with header views already subtracted by
 * ItemClickHandler.
 */
package com.galsaza.view.dlg;

import com.galsaza.model.SettingItem;

import java.util.List;

public interface OnItemsSelectedListener {
	public void onItemSelected(int index, List<SettingItem> items);
}
