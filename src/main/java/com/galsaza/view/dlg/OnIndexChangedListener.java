/*
 * Callback for a change of selected index; WheelValueListener implements it to forward the index.
 */
package com.galsaza.view.dlg;

public interface OnIndexChangedListener {
	public void onIndexChanged(int index);
}
