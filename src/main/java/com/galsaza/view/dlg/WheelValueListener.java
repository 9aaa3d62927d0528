/*
 * Forwards each index change to the owner's selectIndex.
 */
package com.galsaza.view.dlg;

final class WheelValueListener implements OnIndexChangedListener {
	final DeviceSettingsPopup owner;

	WheelValueListener(DeviceSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexChanged(int index) {
		owner.selectIndex(index);
	}
}
