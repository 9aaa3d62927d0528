/*
 * Receives the device's answer to setAlarm. Both outcomes clear the fragment's timeout, hide
 * progress, show a toast and pop the picker off the back stack. Only success also tells
 * ModelRegistry that the alarms changed.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.ModelRegistry;
import com.galsaza.service.callback.ServiceCallback;

import java.util.Map;

final class AlarmSaveCallback implements ServiceCallback {
    final AlarmPickerFragment owner;
    /**
     * Toast text shown on failure, passed in through sendAlarm.
     */
    final String failMessage;

    @Override
    public final void onSuccess(Map map) {
        owner.handler.removeCallbacks(owner.timeoutTask);
        WAApplication.instance.showProgress(
               owner.getActivity(), false, null);
        String string = WAApplication.instance.getString(R.string.msg_alarm_setting_success);
        WAApplication.instance.showToast(owner.getActivity(), string);
        
        // getActivity returns null once the fragment is detached, and the pop is then skipped.
        FragmentActivity activity = owner.getActivity();
        if(activity != null){
        	if(activity.getSupportFragmentManager() != null){
        		activity.getSupportFragmentManager().popBackStack();
        	}
        }
        
        // Lets observers reload the alarm list after the new alarm is stored.
        ModelRegistry.getInstance().notifyAlarmChanged();
    }

    @Override
    public final void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        owner.handler.removeCallbacks(owner.timeoutTask);
        WAApplication.instance.showToast(owner.getActivity(), failMessage);
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        
        FragmentActivity activity = owner.getActivity();
        if(activity != null){
        	if(activity.getSupportFragmentManager() != null){
        		activity.getSupportFragmentManager().popBackStack();
        	}
        }
    }
    
    AlarmSaveCallback(AlarmPickerFragment fragment, String message) {
        owner = fragment;
        failMessage = message;
    }
}
