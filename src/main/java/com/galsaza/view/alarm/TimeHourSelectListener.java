/*
 * Pads like HourSelectListener but writes to AlarmSettingTimeActivity's alarmTime: a picked '9' is
 * stored as '09', and '11' is unchanged.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.repeat.PickerItem;

final class TimeHourSelectListener implements OnPickerSelectListener {
    final AlarmSettingTimeActivity activity;

    @Override
    public final void onSelect(PickerItem pickerItem) {
        if(pickerItem.getValue().length() == 2){
        	activity.alarmTime.setHour(pickerItem.getValue());
        }else{
        	activity.alarmTime.setHour("0"+pickerItem.getValue());
        }
    }
    
    TimeHourSelectListener(AlarmSettingTimeActivity timeActivity) {
        activity = timeActivity;
    }
}
