/*
 * Sets the AM flag in the fragment's AlarmTime from the AM/PM picker: only the localized AM label
 * means AM, and any other label means PM.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.repeat.PickerItem;

final class AmPmSelectListener implements OnPickerSelectListener {
    final AlarmPickerFragment owner;

    @Override
    public final void onSelect(PickerItem pickerItem) {
    	if(pickerItem.getValue().equals(owner.amText)){
    		owner.alarmTime.setAm(true);
    	}else{
    		owner.alarmTime.setAm(false);
    	}
    }
    
    AmPmSelectListener(AlarmPickerFragment fragment) {
        owner = fragment;
    }
}
