package com.galsaza.view.dlg;

/**
 * Called when an action sheet row is chosen, with the row's 1-based position.
 */
public interface MenuItemHandler {
	/**
	 * which is the index that the row's ActionSheetItemListener was built with.
	 */
	void onClick(int which);
}
