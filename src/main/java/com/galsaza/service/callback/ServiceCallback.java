package com.galsaza.service.callback;

import java.util.Map;

/**
 * Receives a speaker's answer as its fields, or the error.
 */
public interface ServiceCallback {

	/**
	 * Through AnswerHandler, the map holds the answer's top-level fields, each as text.
	 */
	void onSuccess(Map map);

	void onFailure(Throwable error);
}
