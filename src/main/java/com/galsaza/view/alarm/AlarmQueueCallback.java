/*
 * Continues the set-alarm flow once the device's playlist info arrives. It records the device
 * clock, picks the alarm name and, for two playlist types, builds a queue context. It then starts
 * the 12-second timeout and the progress dialog. Finally it either calls the fragment's sendAlarm
 * directly or has the device create the queue first, handing the rest to QueueCreatedCallback.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.ActionCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;
import com.galsaza.model.PlayInfo;
import com.galsaza.model.playlist.PlaylistEntry;
import com.galsaza.model.event.ModelRegistry;
import com.galsaza.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;

final class AlarmQueueCallback implements ActionCallback {
    final AlarmPickerFragment owner;

    /**
     * Nothing is shown yet when the request fails, because progress and the timeout start only in
     * onSuccess.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(PlayInfo playInfo) {
    	// Saves the device time for sendAlarm's next-day check.
    	owner.lastTime = playInfo.time;
    	
    	 // Clears a timeout left from an earlier attempt before a new one is posted below.
    	 owner.handler.removeCallbacks(owner.timeoutTask);
         String failMessage = WAApplication.instance.getString(R.string.msg_alarm_setting_failure);
         
         AlarmSettingMainActivity activity = (AlarmSettingMainActivity) owner.getActivity();
         PlaylistEntry playlist = activity.getPlaylist();
         String queueId = activity.getAlarmPrefix();
         String name;
         
         // With useCurrentSource, the name is the prefix plus the playlist name, or the existing
         // alarm's name unchanged when no playlist is chosen. Without it a playlist is required,
         // and its absence ends the flow with a toast before progress starts.
         if (owner.useCurrentSource)
         {
	     	if (playlist != null) {
               	name = queueId + playlist.getName();
           	} else {
            	org.teleal.cling.support.d.a.a.a_2 alarm = activity.getAlarm();
               	name = alarm.e();
	   		}
    	}
    	else
    	{
    		if(playlist == null) 
    		{
            	String msg = WAApplication.instance.getString(R.string.msg_alarm_playlist_unchecked);
            	WAApplication.instance.showToast(owner.getActivity(), msg);
            	return;
        	} 
    		else 
    		{
            	name = queueId + playlist.getName();
            }
    	}
        
        String type = null;
        if(playlist != null){
        	type = playlist.getType();
        }
        
        String createQueueContext = null;
        // Only two types get a queue context: org.teleal.cling.support.c.a.e.a_2.d with its item
        // list, and MyFavouriteQueue, whose single MusicItem is wrapped in a one-item list. Other
        // types or missing items leave it null, so the alarm is sent directly.
        if(type != null){
        	if(type.equals(org.teleal.cling.support.c.a.e.a_2.d)){
        		String context = playlist.getContext();
        		if(playlist.getItems() != null){
        			List list = (List) playlist.getItems();
        			org.teleal.cling.support.c.a.d.b queueInfo = new org.teleal.cling.support.c.a.d.b(name,
        					org.teleal.cling.support.c.a.e.a_2.d, context);
        			Log.i("IHEART_NEW", "getTTPODBackupQueueContext");
        			createQueueContext = org.teleal.cling.support.c.a.l.a(queueInfo, list);
        		}
        	}else if(type.equals("MyFavouriteQueue")){
        		if(playlist.getItems() instanceof MusicItem){
        			MusicItem musicItem = (MusicItem) playlist.getItems();
        			List<MusicItem> list = new ArrayList<MusicItem>();
        			list.add(musicItem);
        			org.teleal.cling.support.c.a.d.b queueInfo = new org.teleal.cling.support.c.a.d.b(name,
        					"MyFavouriteQueue", musicItem.name);
        			Log.i("IHEART_NEW", "getOtherCustomBackupQueueContext");
        			createQueueContext = org.teleal.cling.support.c.a.l.b(queueInfo, list);
        		}
        	}
        }
        
        ServiceListener service = AlarmSettingMainActivity.getService();
        // If no callback removes it first, the timeout hides progress after 12 seconds.
        owner.handler.postDelayed(owner.timeoutTask, 12000L);
        String waitMessage = WAApplication.instance.getString(R.string.pleasewait);
        WAApplication.instance.showProgress(owner.getActivity(), true, waitMessage);
        
        try {
            if(createQueueContext == null){
            	owner.sendAlarm(service, queueId, name, failMessage);
            }else{
            	// The alarm is sent only after the queue is created, through QueueCreatedCallback.
            	service.createQueue(createQueueContext, new QueueCreatedCallback(owner, service, queueId, name, failMessage));
            }
            
        } catch (Exception exception) {
            // On an exception the screen closes as if finished: toast, hide progress, pop the back
            // stack and notify alarm observers.
            WAApplication.instance.showToast(owner.getActivity(), failMessage);
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
            
            FragmentActivity fragmentActivity = owner.getActivity();
            if(fragmentActivity != null){
            	if(fragmentActivity.getSupportFragmentManager() != null){
            		fragmentActivity.getSupportFragmentManager().popBackStack();
            	}
            }
            
            ModelRegistry.getInstance().notifyAlarmChanged();
        }
    }
    
    AlarmQueueCallback(AlarmPickerFragment fragment) {
        owner = fragment;
    }
}
