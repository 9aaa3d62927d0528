/*
 * Keeps the arguments for sendAlarm while the device creates the alarm's queue. On success it
 * calls sendAlarm with them, so the alarm is sent only after the queue exists. On failure it shows
 * a toast, clears the timeout and hides progress, but leaves the picker open.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ServiceListener;
import com.galsaza.service.callback.ServiceCallback;

import java.util.Map;

final class QueueCreatedCallback implements ServiceCallback {
    final AlarmPickerFragment owner;
    final ServiceListener service;
    final String queueId;
    final String queueName;
    final String failMessage;

    @Override
    public final void onSuccess(Map map) {
    	owner.sendAlarm(service, queueId, queueName, failMessage);
    }

    @Override
    public final void onFailure(Throwable throwable) {
    	WAApplication.instance.showToast(null, failMessage);
    	owner.handler.removeCallbacks(owner.timeoutTask);
    	WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
    
    QueueCreatedCallback(AlarmPickerFragment fragment, ServiceListener listener, String id, String name, String message) {
        owner = fragment;
        service = listener;
        queueId = id;
        queueName = name;
        failMessage = message;
    }
}
