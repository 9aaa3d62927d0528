/*
 * Copies the picked minute label into AlarmTime unchanged; labels already carry two digits, e.g.
 * '05', and sendAlarm parses them as integers.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.repeat.PickerItem;

final class MinuteSelectListener implements OnPickerSelectListener {
    final AlarmPickerFragment owner;

    @Override
    public final void onSelect(PickerItem pickerItem) {
    	owner.alarmTime.setMinute(pickerItem.getValue());
    }
    
    MinuteSelectListener(AlarmPickerFragment fragment) {
        owner = fragment;
    }
}
