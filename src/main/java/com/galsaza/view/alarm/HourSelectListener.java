/*
 * Copies the picked hour label into the fragment's AlarmTime, padding a single digit to two, e.g.
 * '7' becomes '07' while '12' stays.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.repeat.PickerItem;

final class HourSelectListener implements OnPickerSelectListener {
    final AlarmPickerFragment owner;

    @Override
    public final void onSelect(PickerItem pickerItem) {
        if(pickerItem.getValue().length() == 2){
        	owner.alarmTime.setHour(pickerItem.getValue());
        }else{
        	owner.alarmTime.setHour("0"+pickerItem.getValue());
        }
        
    }
    
    HourSelectListener(AlarmPickerFragment fragment) {
        owner = fragment;
    }
}
