package com.galsaza.view.alarm.repeat;

/**
 * One text shown by a PickerScrollView.
 */
public final class PickerItem {
	/**
	 * Set once at construction, so the shown text never changes.
	 */
	private final String value;

	public PickerItem(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
