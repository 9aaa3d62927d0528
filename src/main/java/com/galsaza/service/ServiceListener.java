package com.galsaza.service;

import com.galsaza.service.callback.ServiceCallback;

import org.teleal.cling.support.d.a.a.a_2;

/**
 * What the app asks of one speaker's player; PlayerRegistry holds one for each speaker found.
 */
public interface ServiceListener {

	void setAlarm(a_2 alarm, ServiceCallback callback);

	void createQueue(String queueContext, ServiceCallback callback);

	/**
	 * Unlike the other two calls, this one answers through QueryCallback rather than
	 * ServiceCallback.
	 */
	void browseUsbQueue(QueryCallback callback);
}
