package com.galsaza.action.log.catlog;

/**
 * The answer of a log request or log file fetch.
 */
public interface LogCallback {
	/**
	 * result is the answer's text, or for fetchLogFile the saved file's path.
	 */
	public void onSuccess(String result);

	public void onFailure(Throwable error);
}
