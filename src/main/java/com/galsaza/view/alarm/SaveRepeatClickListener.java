/*
 * Saves the repeat picker's days into the activity's shared WeekRepeat by copying its day string.
 * It then closes the picker and posts a context-changed event, and AlarmPickerFragment.update
 * redraws its repeat label from that shared object.
 */
package com.galsaza.view.alarm;

import android.view.View;

import com.galsaza.model.event.ModelRegistry;
import com.galsaza.view.alarm.repeat.WeekRepeat;

final class SaveRepeatClickListener implements View.OnClickListener {
    final RepeatPickerFragment owner;

    @Override
    public final void onClick(View view) {
    	AlarmSettingMainActivity alarmSettingMainActivity = (AlarmSettingMainActivity) owner.getActivity();
        WeekRepeat weekRepeat = alarmSettingMainActivity.repeat;
        // Copying through the day string keeps the picker's own WeekRepeat separate from the
        // activity's.
        weekRepeat.parseDays(owner.repeat.formatDays());
        if(alarmSettingMainActivity != null){
        	if(alarmSettingMainActivity.getSupportFragmentManager() != null){
        		alarmSettingMainActivity.getSupportFragmentManager().popBackStack();
        	}
        }
        ModelRegistry.getInstance().notifyContextChanged(weekRepeat);
    }
    
    SaveRepeatClickListener(RepeatPickerFragment fragment) {
        owner = fragment;
    }
}
