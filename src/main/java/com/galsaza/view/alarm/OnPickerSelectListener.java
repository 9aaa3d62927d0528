/*
 * Callback set on a PickerScrollView through setOnSelectListener to receive the selected item.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.repeat.PickerItem;

public interface OnPickerSelectListener {

    public abstract void onSelect(PickerItem pickerItem);
}
