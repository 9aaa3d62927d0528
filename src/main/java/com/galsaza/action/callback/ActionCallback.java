package com.galsaza.action.callback;

/**
 * Receives a speaker's answer as text, or that it failed.
 */
public interface ActionCallback {

	/**
	 * Not the same as com.galsaza.action.ActionCallback, which receives a parsed PlayInfo.
	 */
	void onResponse(String response);

	void onFailure();
}
