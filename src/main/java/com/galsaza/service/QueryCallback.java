package com.galsaza.service;

import org.teleal.cling.support.c.a.a.a.c;

/**
 * Receives a browse result (the items in its field a) or the error.
 */
public interface QueryCallback {

	/**
	 * result is passed on as the browse library returns it.
	 */
	void onSuccess(c result);

	void onError(Throwable error);
}
