package com.galsaza.action;

import com.galsaza.model.PlayInfo;

/**
 * Receives what a speaker reports about its playing, or that it failed.
 */
public interface ActionCallback {

	/**
	 * DeviceActions.loadPlaylistInfo calls this only after the answer's "time" has been read.
	 */
	void onSuccess(PlayInfo playInfo);

	/**
	 * Carries no cause: a failed request and an answer without "time" both end here.
	 */
	void onFailed();
}
